package com.hp.ov.lic.client.screen;

public class InputCheck 
{

	/**
	 * <b>method:</b>	englishCharCheck <br/>
	 * <b>description:</b> checks whether the text contains only printable ASCII characters<br/>
	 * <b>arguments:</b> [txt] (String text): text to be checked
	 * <b>returns:</b> boolean
	 * <br/>
	 */
	public static boolean englishCharCheck(String text){
		boolean flag = true;
		String trimmed = text.trim();
		int size = trimmed.length();
		for (int i=0;i<size; i++) {
			// 32 to 126 is space through '~', so tabs, line breaks and non-ASCII characters inside
			// the text make it fail.
			if ((trimmed.charAt(i) <= 126) && (trimmed.charAt(i) >= 32)) { 
				flag = true;
			}
			else{
   		        flag = false;
   		        break;
			}
		}
		return flag;
	}
	
	/**
	 * <b>method:</b>	validateSpecialChar <br/>
	 * <b>description:</b> checks the text for special characters <br/>
	 * <b>arguments:</b> [txt] (String text): text to be checked
	 * <b>returns:</b> boolean
	 * <br/>
	 * Note: returns true for digits
	 */
	public static boolean validateSpecialChar(String text)
	{ 
		String trimmed = text.trim();
		int len = trimmed.length();
		// Digits, letters, spaces, '-', '.', '"' and '\' are not in this list, so they pass.
		String specialChars = "~!@#$%^&*()_+=`{}|[]:;'<>?,/";
        for (int i=0; i<len; i++) {
            if (specialChars.indexOf(trimmed.charAt(i)) >= 0) return false;
        }       
        return true;
    } 
}
