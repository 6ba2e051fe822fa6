/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, converting the
 * text to UTF-8 bytes before encryption and producing Base64 text after it. Both methods rebuild
 * the same key and IV from the class constants on every call and keep no state between calls, so
 * decode reverses encode only while those constants stay the same.
 */
package com.garteno.alphay.http;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AndroidDes3Util {
	 private static final String encoding="utf-8";
	 private static final String secretKey = "123";
	  /**
	   * CBC mode with DESede needs an IV as long as the 8-byte block, so changing this string's
	   * byte length makes cipher.init throw.
	   */
	  private static final String iv="01234567";//8字节的IV
	 
	 //加密
	 public static String encode(String textString) throws Exception {
	  //创建一个密匙工厂，用它把DESedeKeySpec转换成SecretKey
	  DESedeKeySpec  dks = new DESedeKeySpec(secretKey.getBytes());
	  SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
	  SecretKey key =keyFactory.generateSecret(dks);
	     
	  Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
	  IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
	     
	  cipher.init(Cipher.ENCRYPT_MODE, key, ips);

	  // Base64.DEFAULT wraps the output at 76 characters and adds a trailing newline; decode uses
	  // the same flag, which accepts that text.
	  return Base64.encodeToString(cipher.doFinal(textString.getBytes(encoding)),Base64.DEFAULT);
	 }
	 
	 //解密
	 public static String decode(String textString) throws Exception {
	  DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes());
	  SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
	  SecretKey key = keyFactory.generateSecret(dks);
	  Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
	  IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
	  cipher.init(Cipher.DECRYPT_MODE, key, ips);

	  // Steps run in reverse order: Base64 is decoded first, then decrypted. Input that is not
	  // valid ciphertext for this key fails with an exception.
	  String decryString =  new String(cipher.doFinal(Base64.decode(textString, Base64.DEFAULT)),encoding);
	  return decryString;
	 }

}
