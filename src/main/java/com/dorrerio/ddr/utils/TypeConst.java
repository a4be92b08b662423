/*
 * Turns a short type code string into a readable type name. Digit codes "0" to "10" give a single
 * type name, a "[" before digits 0 to 7 gives the matching array name, and strings of the form
 * "[L...;" become a class name with "[]" appended. Unknown codes come back unchanged, and any
 * exception yields an empty string.
 */
package com.dorrerio.ddr.utils;

public class TypeConst {

    /**
     * The result depends only on the argument; the class holds no state, so one instance can be
     * reused freely.
     */
    public String getTypeConstant(String type) {
        String constantType = type;
        try {
        // Switching on a null string throws NullPointerException, which the catch below turns into
        // an empty result.
        switch (constantType) {
            case "0":
                constantType = "Boolean";
                break;

            case "[0":
                constantType = "Boolean[]";
                break;

            case "1":
                constantType = "Character";
                break;

            case "[1":
                constantType = "Character[]";
                break;

            case "2":
                constantType = "Byte";
                break;

            case "[2":
                constantType = "Byte[]";
                break;

            case "3":
                constantType = "Short";
                break;

            case "[3":
                constantType = "Short[]";
                break;

            case "4":
                constantType = "Integer";
                break;

            case "[4":
                constantType = "Integer[]";
                break;

            case "5":
                constantType = "Long";
                break;

            case "[5":
                constantType = "Long[]";
                break;

            case "6":
                constantType = "Double";
                break;

            case "[6":
                constantType = "Double[]";
                break;

            case "7":
                constantType = "String";
                break;

            case "[7":
                constantType = "String[]";
                break;

            case "8":
                constantType = "StringBuilder";
                break;
            
            case "9":
                constantType = "float";
                break;

            case "10":
                constantType = "object";
                break;

            // "[B" and "[2" both produce "Byte[]".
            case "[B":
                constantType = "Byte[]";
                break;
            default:
                constantType = type;
                break;
        }

        // Object arrays come as "[Lfully.qualified.Name;"
        if(constantType.startsWith("[L")){
            // This runs after the switch, but no mapped name starts with "[L", so only unmatched
            // input reaches it. For example, "[Ljava.lang.String;" loses its first two characters
            // and every ";" to become "java.lang.String[]".
            constantType = constantType.substring(2, constantType.length()).replace(";","")+"[]";
        }
        } catch (Exception e) {
          e.printStackTrace();
          return "";
        }
        return constantType;

    }
}
