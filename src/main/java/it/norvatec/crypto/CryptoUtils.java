package it.norvatec.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Cifratura asimmetrica con una coppia di chiavi salvata su file.<br>
 * Le chiavi sono scritte come oggetti Java serializzati.
 */
public class CryptoUtils {

	/**
	 * File della chiave privata
	 */
	private final String privateKeyFile;
	/**
	 * File della chiave pubblica
	 */
	private final String publicKeyFile;
	/**
	 * Algoritmo delle chiavi
	 */
	private final String algorithm;

	/**
	 * @param privateKeyFile File della chiave privata
	 * @param publicKeyFile File della chiave pubblica
	 * @param algorithm Algoritmo delle chiavi (es. "RSA")
	 */
	public CryptoUtils(String privateKeyFile, String publicKeyFile, String algorithm) {
		this.privateKeyFile = privateKeyFile;
		this.publicKeyFile = publicKeyFile;
		this.algorithm = algorithm;
	}

	/**
	 * Verifica se i file di entrambe le chiavi esistono.
	 * @return true se la coppia di chiavi e' gia' stata generata
	 */
	public boolean areKeysPresent() {
		// Both files must exist. A generateKey that failed halfway reports false, so the pair will
		// be generated again.
		return new File(privateKeyFile).exists() && new File(publicKeyFile).exists();
	}

	/**
	 * Genera una coppia di chiavi con l'algoritmo indicato e la salva nei due file,
	 * creando le cartelle che mancano.
	 * @throws GeneralSecurityException Algoritmo non disponibile
	 * @throws IOException Errore di scrittura dei file
	 */
	public void generateKey() throws GeneralSecurityException, IOException {
		// The private key is written first. If writing the public key fails, areKeysPresent stays
		// false, and the next generateKey overwrites both files with a new pair.
		KeyPair keyPair = KeyPairGenerator.getInstance(algorithm).generateKeyPair();
		writeKey(privateKeyFile, keyPair.getPrivate());
		writeKey(publicKeyFile, keyPair.getPublic());
	}

	private static void writeKey(String fileName, Key key) throws IOException {
		File file = new File(fileName);
		// A bare file name has no parent, so mkdirs is skipped and the file goes in the working
		// directory.
		if ( file.getParentFile() != null )
			file.getParentFile().mkdirs();
		// FileOutputStream truncates an existing file, so a previous key is replaced. The content
		// is a serialized Key object, which only ObjectInputStream can read back.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(key);
		}
	}

	/**
	 * Cifra un testo con la chiave pubblica.
	 * @param text Il testo (UTF-8)
	 * @param key La chiave pubblica
	 * @param algorithm La trasformazione da utilizzare
	 * @return I byte cifrati
	 * @throws GeneralSecurityException Errore di cifratura
	 */
	public static byte[] encrypt(String text, PublicKey key, String algorithm) throws GeneralSecurityException {
		// Here algorithm is a Cipher transformation, such as "RSA" or "RSA/ECB/PKCS1Padding". With
		// RSA the UTF-8 bytes must fit one block: a 2048-bit key with PKCS#1 padding takes at most
		// 256 - 11 = 245 bytes, or doFinal throws.
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Decifra un testo con la chiave privata.
	 * @param text I byte cifrati
	 * @param key La chiave privata
	 * @param algorithm La trasformazione da utilizzare
	 * @return Il testo in chiaro (UTF-8)
	 * @throws GeneralSecurityException Errore di decifratura
	 */
	public static String decrypt(byte[] text, PrivateKey key, String algorithm) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Use the same transformation as encrypt, or the padding check fails here with an
		// exception.
		return new String(cipher.doFinal(text), StandardCharsets.UTF_8);
	}
}
