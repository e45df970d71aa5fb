package net.norvatec.sts.test;

import it.norvatec.crypto.CryptoUtils;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

public class TestCrypto {

	public static final String ALGORITHM = "RSA";
    public static final String PRIVATE_KEY_FILE = "C:/keys/private.key";
    public static final String PUBLIC_KEY_FILE = "C:/keys/public.key";
	
			
	public static void main(String[] args)  {
		try {
			
			CryptoUtils crypto = new CryptoUtils(PRIVATE_KEY_FILE, PUBLIC_KEY_FILE, ALGORITHM);
            // Keys are generated only when absent, so existing key files are reused across runs.
            if (!crypto.areKeysPresent()) {
                // Method generates a pair of keys using the RSA algorithm and stores it
                // in their respective files
            	crypto.generateKey();
            }
            
            final String originalText = "Text to be encrypted ";
            ObjectInputStream inputStream = null;

            // Encrypt the string using the public key
            inputStream = new ObjectInputStream(new FileInputStream(PUBLIC_KEY_FILE));
            // The key files are read as serialized Java objects; any other content fails the read
            // or the cast and ends in the catch below.
            final PublicKey publicKey = (PublicKey) inputStream.readObject();
            inputStream.close();
            final byte[] cipherText = CryptoUtils.encrypt(originalText, publicKey, ALGORITHM);

            // Decrypt the cipher text using the private key.
            inputStream = new ObjectInputStream(new FileInputStream(PRIVATE_KEY_FILE));
            final PrivateKey privateKey = (PrivateKey) inputStream.readObject();
            inputStream.close();
            final String plainText = CryptoUtils.decrypt(cipherText, privateKey, ALGORITHM);

            // Printing the Original, Encrypted and Decrypted Text
            System.out.println("Original: " + originalText);
            // The cipher bytes are printed in Base64.
            System.out.println("Encrypted: " + Base64.getEncoder().encodeToString(cipherText));
            System.out.println("Decrypted: " + plainText);
			
		} catch (Exception e) {
			// Any failure, including a missing key file, is only printed.
			e.printStackTrace();
		}
		
	}	
		
		

}
