/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex.
 * MD5 and SHA256 pass their algorithm names to Encrypt.
 */
package com.calrodor.wifi.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryption {
	//MessageDigest digestAlgorithms : MD5, SHA-1, SHA-256, SHA-384, SHA-512
	//Mac digestAlgorithms : HmacMD5, HmacSHA256, HmacSHA512  , etc.
	public static String Encrypt(String source, String encryptionAlgorithm) {
		String hexString = null;
		
	    try {
	        MessageDigest md = MessageDigest.getInstance(encryptionAlgorithm);
	        // getBytes() uses the platform default charset, so the hash of non-ASCII input depends
	        // on that charset.
	        md.update(source.getBytes());
	  
	        byte byteData[] = md.digest();
	 
	        //convert the byte to hex format
	        StringBuffer hexBuff = new StringBuffer();
	        for (int i = 0; i < byteData.length; i++) {
	        	// Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
	        	// every byte yields two digits: 0x0a gives 10a, then 0a.
	        	hexBuff.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
	        }
	        
	        hexString = hexBuff.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
		
		// Stays null when the algorithm name is unknown.
		return hexString;
	}
	
	public static String MD5(String source) {
		return Encrypt(source, "MD5");
	}
	
	public static String SHA256(String source) {
		return Encrypt(source, "SHA-256");
	}
}
