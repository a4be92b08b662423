package com.dorrerio.utils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders strings so that digit runs compare as numbers, e.g. "file2" sorts before "file10".
 */
public class AlphaNumericSorting implements Serializable, Comparator<Object>{

        private static final long serialVersionUID = 1L;

   @Override
   public int compare(Object o1, Object o2)
   {
         // Compares the toString forms. Any exception, such as a null argument, makes the pair
         // equal (0).
         try {
        	 return alphaNumCompareter(o1.toString(),o2.toString());
         } catch (Exception ex){
        	 return 0;
         }
   }
   /**
    * Non-String arguments always compare as equal (0).
    */
   public int alphaNumCompareter(Object o1, Object o2)
   {
         int result = 0;// mark the return code
         if (o1 instanceof String && o2 instanceof String)
         {
               String strObj1 = (String) o1;
               String strObj2 = (String) o2;
               int obj1Marker = 0;
               int obj2Marker = 0;
               // get the string length
               int obj1Length = strObj1.length();
               int obj2Length = strObj2.length();
               try {
                     while (obj1Marker < obj1Length && obj2Marker < obj2Length)
                     {
                          // Cut out the first digit segment and non-number segment
                          String obj1Chunk = getChunk(strObj1, obj1Length,obj1Marker);
                          obj1Marker += obj1Chunk.length();
                          String obj2Chunk = getChunk(strObj2, obj2Length,obj2Marker);
                          obj2Marker += obj2Chunk.length();
                          // start to compare
                          result = 0;
                          // Digit runs compare by length first, then character by character.
                          // Leading zeros therefore count: "007" sorts after "10" because 3 digits
                          // beat 2.
                          if (isDigit(obj1Chunk.charAt(0)) && isDigit(obj2Chunk.charAt(0)))
                          {// Contains numbers
                              int obj1ChunkLength = obj1Chunk.length();
                                // Return differences directly when the length is different
                                result = obj1ChunkLength - obj2Chunk.length();
                                // When the length of the numeric segment is the same, it is compared by size point by point
                                if (result == 0)
                                {
                                      for (int i = 0; i < obj1ChunkLength; i++)
                                      {
                                            result = obj1Chunk.charAt(i) - obj2Chunk.charAt(i);
                                            if (result != 0)
                                            {
                                                  return result;
                                            }
                                      }

                                }

                          }
                          else
                          {// Pure English (empty & special characters, etc. ie ascII code will be compared)
                                // A letter run compared with a digit run also uses plain String
                                // order.
                                result = obj1Chunk.compareTo(obj2Chunk);
                          }
                          // If the comparison result is not equal then it means that the comparison is successful and exit directly 
                          if (result != 0)
                          {
                                return result;
                          }
                     }
               } catch (Exception e) {}
                result = obj1Length - obj2Length;// The shorter string is ahead of the same part, and the remaining parts will be output directly after the sort!
         }
         return result;
   }

   /**
    * Is it a number
    * @param ch
    * @return boolean
    */
   private final boolean isDigit(char ch)
   {
         // Only ASCII '0' to '9' count as digits; other Unicode digits fall into text chunks.
         return ch >= 48 && ch <= 57;
   }

   /***
    * Continuously read the strings with the same property and constitute a string
    * eg:
    *      For strings: 1.001.010
    *      Continuously read out: 1 . 001 . 010 These small fragments
    * @param sourceString
    * @param sourceStringLength string length
    * @param pointMarker loop marker
    * @return small segment string
    */
   private final String getChunk(String sourceString, int sourceStringLength, int pointMarker)
   {
         // Returns the longest run of all-digit or all-non-digit characters starting at
         // pointMarker, e.g. "1", ".", "001" from "1.001". The caller keeps pointMarker below the
         // length, so the chunk is never empty and the loop always advances.
         StringBuilder returnChunk = new StringBuilder();
         try {
                char frontChar = sourceString.charAt(pointMarker);
                returnChunk.append(frontChar);
                pointMarker++;
                if (isDigit(frontChar))
                {//If it is 0 ~ 9
                      while (pointMarker < sourceStringLength)
                      {//Start traversing
                            char currentChar = sourceString.charAt(pointMarker);
                            if (!isDigit(currentChar)) break;
                            returnChunk.append(currentChar);
                            pointMarker++;
                      }

                }
                else
                {//If it is an English character
                      while (pointMarker < sourceStringLength)
                      {
                            char currentChar = sourceString.charAt(pointMarker);
                            if (isDigit(currentChar)) break;
                         returnChunk.append(currentChar);
                            pointMarker++;
                      }
                }
         } catch (Exception e) {
         }
        return returnChunk.toString();
   }
}
