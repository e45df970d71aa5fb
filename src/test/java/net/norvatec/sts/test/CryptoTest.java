/*
 * Runs the TestCrypto and TestCryptoCF main programs as a user would and checks what they print.
 * Class setup makes an RSA key pair in a JKS keystore with keytool, exports its certificate and
 * keeps the private key; output captures System.out, and decrypt turns the printed Base64 back
 * into plaintext with that key, so each encryption test is a round trip. The tests share files in
 * the working directory.
 */
package net.norvatec.sts.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TestCrypto e TestCryptoCF avviati dal loro main, come li avvia l'utente.
 */
public class CryptoTest {

	private static final String CF = "PROVAX00X00X000Y";
	private static PrivateKey privateKey;

	@BeforeClass
	public static void creaCertificato() throws Exception {
		// keytool -genkeypair fails if the alias already exists, so a keystore left by an earlier
		// run is removed first.
		new File("prova.jks").delete();
		keytool("-genkeypair", "-alias", "sts", "-keyalg", "RSA", "-dname", "CN=Prova", "-keystore", "prova.jks",
				"-storetype", "JKS", "-storepass", "segreto", "-keypass", "segreto");
		keytool("-exportcert", "-rfc", "-alias", "sts", "-keystore", "prova.jks", "-storepass", "segreto", "-file", "prova.cer");
		KeyStore keystore = KeyStore.getInstance("JKS");
		keystore.load(new FileInputStream("prova.jks"), "segreto".toCharArray());
		privateKey = (PrivateKey) keystore.getKey("sts", "segreto".toCharArray());
	}

	private static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = System.getProperty("java.home") + "/bin/keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		// Any non-zero keytool exit fails the setup; inheritIO shows keytool's own messages.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	/**
	 * Il main di un programma.
	 */
	interface Main {
		void run() throws Exception;
	}

	/**
	 * Esegue il main catturando quello che stampa.
	 */
	static String output(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			main.run();
		} finally {
			// Restored in finally so that a failing main does not leave later output captured.
			System.setOut(out);
		}
		return buffer.toString();
	}

	/**
	 * Decifra il Base64 stampato da TestCryptoCF; ogni riga ha al piu' 76 caratteri.
	 */
	private static String decrypt(String output, String transformation) throws Exception {
		StringBuilder base64 = new StringBuilder();
		for ( String line : output.split("\n") )
			if ( line.matches("[A-Za-z0-9+/=]+") ) {
				assertTrue(line, line.length() <= 76);
				base64.append(line);
			}
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64.toString())));
	}

	private static String cryptoCF(String... args) throws Exception {
		return output(() -> TestCryptoCF.main(args));
	}

	@Test
	public void testCryptoGeneraERiusaLeChiavi() throws Exception {
		File publicKey = new File(TestCrypto.PUBLIC_KEY_FILE);
		publicKey.delete();
		String first = output(() -> TestCrypto.main(new String[0]));
		assertTrue(first, first.contains("Original: Text to be encrypted \n"));
		assertTrue(first, first.contains("Decrypted: Text to be encrypted \n"));
		// The second run must reuse the generated keys, which shows as the public key file staying
		// byte-for-byte equal.
		byte[] key = Files.readAllBytes(publicKey.toPath());
		String second = output(() -> TestCrypto.main(new String[0]));
		assertTrue(second, second.contains("Decrypted: Text to be encrypted \n"));
		assertArrayEquals(key, Files.readAllBytes(publicKey.toPath()));
	}

	@Test
	public void cifraConIlCertificato() throws Exception {
		assertEquals(CF, decrypt(cryptoCF("prova.cer", CF), "RSA"));
	}

	@Test
	public void cifraConIlKeystore() throws Exception {
		assertEquals(CF, decrypt(cryptoCF("-a", "sts", "-p", "segreto", "prova.jks", CF), "RSA"));
	}

	@Test
	public void cifraConBouncyCastle() throws Exception {
		// With -bc the padding is named explicitly; the other tests use the provider default for
		// RSA.
		assertEquals("12345678", decrypt(cryptoCF("-bc", "prova.cer", "12345678"), "RSA/ECB/PKCS1Padding"));
	}

	@Test
	public void misuraLeIterazioni() throws Exception {
		String output = cryptoCF("-s", "3", "prova.cer", CF);
		assertTrue(output, output.contains("Tempo richiesto per 3 iterazioni: "));
		assertEquals(CF, decrypt(output, "RSA"));
	}

	@Test
	public void argomentiErratiStampanoLUso() throws Exception {
		String output = cryptoCF("-x", "prova.cer", CF);
		assertTrue(output, output.contains("Opzione -x non valida."));
		assertTrue(output, output.contains("Uso: [-bc]"));
		assertTrue(cryptoCF(CF).contains("Uso: [-bc]"));
	}

	@Test
	public void fileSenzaCertificato() throws Exception {
		File empty = new File("vuoto.cer");
		empty.createNewFile();
		try {
			new TestCryptoCF().loadCertificateFile(empty);
			// AssertionError is not an Exception, so it escapes the catch and fails the test when
			// loading succeeds.
			throw new AssertionError("nessuna eccezione");
		} catch (Exception e) {
			assertEquals("Nessun certificato trovato.", e.getMessage());
		}
	}

	@Test
	public void base64ComeQuelloDelJdk() {
		Random random = new Random(1);
		// Sizes 0 to 4 cover each padding case (length mod 3), and 200 bytes give four MIME lines;
		// with the MIME flag every line, the last included, ends in LF, and empty input gives an
		// empty string.
		for ( int size : new int[] { 0, 1, 2, 3, 4, 200 } ) {
			byte[] data = new byte[size];
			random.nextBytes(data);
			assertEquals(Base64.getEncoder().encodeToString(data), TestCryptoCF.base64Encode(data, false));
			String mime = Base64.getMimeEncoder().encodeToString(data).replace("\r\n", "\n");
			assertEquals(size == 0 ? "" : mime + "\n", TestCryptoCF.base64Encode(data, true));
		}
	}
}
