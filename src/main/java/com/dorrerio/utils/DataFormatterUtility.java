/*
 * Shortens a double for display: it uses fewer decimals as the value grows, then K, M or B
 * suffixes from ten thousand up. Trailing zeros and a bare decimal point are trimmed before
 * return. Suffixed forms truncate the fraction rather than round it.
 */
package com.dorrerio.utils;

public class DataFormatterUtility {
	
	
	/**
	 * NaN gives "0". Values below 10000 go through String.format, which follows the default
	 * locale, so a comma decimal separator would escape the trailing-zero trim. Negative values
	 * take the first branch: -5 gives "-5.000", which is trimmed to "-5".
	 */
	public static String transformValue(double value) {
        String formattedValue;
        if(Double.isNaN(value)){
        	return "0";
        }
        // For example, 0.5 gives "0.500", which is trimmed to "0.5", while 1234.6 in the "%.0f"
        // branch rounds to "1235".
        if (value < 1) {
            formattedValue = String.format("%.3f", value);
        } else if (value < 10) {
            formattedValue = String.format("%.2f", value);
        } else if (value < 100) {
            formattedValue = String.format("%.1f", value);
        } else if (value < 10000) {
            formattedValue = String.format("%.0f", value);
        } else if (value < 1000000) {
            // 12345 becomes 12.345 and keeps one decimal digit, giving "12.3K"; 10000 gives "10K";
            // a three-digit count such as 314.75 drops its fraction, giving "314K".
            double thousands = value / 1000;
    		String[] splitNumber = String.valueOf(thousands).split("\\.");
    		int numberInThousand = Integer.parseInt(splitNumber[0]);
    		long decimalPart = Long.parseLong(splitNumber.length > 1 ? splitNumber[1] : "0");
    		int digit =  countDigits(numberInThousand);
    		if(digit == 3) {
    			formattedValue = numberInThousand + "K";
    		}
    		else {
    			if(decimalPart == 0) {
        			formattedValue = numberInThousand + "K";
        		} else {
        			int decfirstDigit = getFirstDigit(splitNumber[1]);
        			if(decfirstDigit == 0) {
        				formattedValue = numberInThousand + "K";
        			} else {
        				formattedValue = numberInThousand + "." +decfirstDigit+"K";
        			}
        		}
    		}
        } else if (value < 1000000000) {
            // A one-digit count keeps two decimals and a two-digit count keeps one: 1234567 gives
            // "1.23M" and 12345678 gives "12.3M". For 1500000, "5" is padded to "50" and the zero
            // is stripped, giving "1.5M".
            double millions = value / 1000000;
    		String[] splitNumber = String.valueOf(millions).split("\\.");
    		int numberInMillion = Integer.parseInt(splitNumber[0]);
    		long decimalPart = Long.parseLong(splitNumber.length > 1 ? splitNumber[1] : "0");
    		int digit =  countDigits(numberInMillion);
    		if(digit == 3) {
    			formattedValue = numberInMillion + "M";
    		}
    		else if (digit == 2) {
    			if(decimalPart == 0) {
        				formattedValue = numberInMillion + "M";
        			} else {
        				int decfirstDigit = getFirstDigit(splitNumber[1]);
        				if(decfirstDigit == 0) {
        						formattedValue = numberInMillion + "M";
        					} else {
        						formattedValue = numberInMillion + "." +decfirstDigit+"M";
        					}
        			}
    		}
    		else {
    			if(decimalPart == 0) {
        			formattedValue = numberInMillion + "M";
        		} else {
        			String decfirstTwoDigit = (splitNumber[1] + "0").substring(0, 2);
        			if(decfirstTwoDigit.endsWith("0")) {
        				decfirstTwoDigit = decfirstTwoDigit.substring(0, 1);
        			}
        			formattedValue = numberInMillion + "." +decfirstTwoDigit+"M";
        		}
    		}
    		
        } else {
            // Counts of four or more digits, from 1e12 up, take the else branch like one-digit
            // counts, so 1234.5e9 gives "1234.5B". From 1e16 up, the quotient prints in exponent
            // form and parsing throws NumberFormatException, as it also does for infinity.
            double billions = value / 1000000000;
    		String[] splitNumber = String.valueOf(billions).split("\\.");
    		int numberInBillion = Integer.parseInt(splitNumber[0]);
    		long decimalPart = Long.parseLong(splitNumber.length > 1 ? splitNumber[1] : "0");
    		int digit =  countDigits(numberInBillion);
    		if(digit == 3) {
    			formattedValue = numberInBillion + "B";
    		}
    		else if (digit == 2) {
    			if(decimalPart == 0) {
        				formattedValue = numberInBillion + "B";
        			} else {
        				int decfirstDigit = getFirstDigit(splitNumber[1]);
        				if(decfirstDigit == 0) {
        						formattedValue = numberInBillion + "B";
        					} else {
        						formattedValue = numberInBillion + "." +decfirstDigit+"B";
        					}
        			}
    		}
    		else {
    			if(decimalPart == 0) {
        			formattedValue = numberInBillion + "B";
        		} else {
        			String decfirstTwoDigit = (splitNumber[1] + "0").substring(0, 2);
        			if(decfirstTwoDigit.endsWith("0")) {
        				decfirstTwoDigit = decfirstTwoDigit.substring(0, 1);
        			}
        			formattedValue = numberInBillion + "." +decfirstTwoDigit+"B";
        		}
    		}
        }

        // Remove trailing zeros and the decimal point if necessary
        formattedValue = formattedValue.replaceAll("(\\.\\d*?)0+$", "$1").replaceAll("\\.$", "");

        return formattedValue;
    }
	
	private static int countDigits(int number) {
        return String.valueOf(number).length();
    }
	
	/**
	 * Truncates rather than rounds: the fraction "39" of 12.39 gives 3, not 4.
	 */
	private static int getFirstDigit(String number) {
		return Integer.parseInt(number.substring(0, 1));
    }
	
	/**
	 * For example, 5 is padded to "50" and gives 50, while 123 gives 12.
	 */
	private static int getFirstTwoDigits(int number) {
        // pad so a single-digit decimal part still yields two digits
        return Integer.parseInt((Integer.toString(number) + "0").substring(0, 2));
    }
	
	
	/*
	 * This Main method is done for Testing
	 */
	public static void main(String[] args) {
        // 314750 prints "314K".
        double value = 314750;
        
        String formattedValue = transformValue(value);
        System.out.println("Formatted Value :"+formattedValue);
    }
	
	
}
