package net.norvatec.sts.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.crypto.Cipher;

/**
 * Cifratura Codice Fiscale.<br>
 * Programma di prova per la cifratura del codice fiscale.
 */ 
public class TestCryptoCF {

	/**
	 * Cipher
	 */
	private Cipher cipher = null;
	/**
	 * Certificato
	 */
	private X509Certificate certificate;
	
	/**
	 * La trasformazione da utilizzare. Default "RSA".
	 */
	private String transformation = "RSA";
	
	/**
	 * Il provider da utilizzare. Default il default provider.
	 */
	private String provider = null;
	
	/**
	 * Inizializza la classe di cifratura.
	 * @param transformation La trasformazione da utilizzare
	 */
	public void setTransformation(String transformation) {
		this.transformation = transformation;
	}
	
	/**
	 * Specifica il provider da utilizzare.
	 * @param provider Nome del provider.
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	/**
	 * Carica un certificato da un keystore.
	 * @param keystore KeyStore
	 * @param certalias Alias certificato
	 * @throws Exception Tutte le eccezioni
	 */
	public void loadCertificate(KeyStore keystore, String certalias) throws Exception {
		// For an unknown alias getCertificate returns null, which then fails in setCertificate
		// with a NullPointerException.
		setCertificate(keystore.getCertificate(certalias));	
	}
	
	/**
	 * Carica un certificato da un keystore.
	 * 
	 * @param kis InputStream
	 * @param certalias Alias certificato
	 * @param password Password keystore
	 * @throws Exception Tutte le eccezioni
	 */
	public void loadCertificate(InputStream kis, String certalias, String password) throws Exception {
		KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
		// A null password throws a NullPointerException here.
		keystore.load(kis, password.toCharArray());
		loadCertificate(keystore, certalias);
	}
	
	/**
	 * Carica un certificato da un keystore in un file.
	 * 
	 * @param keystoreFile File del keystore
	 * @param certalias Alias certificato
	 * @param password Password keystore
	 * @throws Exception Tutte le eccezioni
	 */
	public void loadCertificate(File keystoreFile, String certalias, String password) throws Exception {
		FileInputStream is = new FileInputStream(keystoreFile);
		try {
			loadCertificate(is, certalias, password);
		} finally {
			is.close();
		}
	}
	
	/**
	 * Carica un certificato da un certificato X.509 in un file.
	 * 
	 * @param filename Nome del file
	 * @throws Exception Tutte le eccezioni
	 */
	public void loadCertificateFile(String filename) throws Exception {
		loadCertificateFile(new File(filename));
	}
	
	/**
	 * Carica un certificato da un certificato X.509 in un file.
	 * 
	 * @param file Nome del file
	 * @throws Exception Tutte le eccezioni
	 */
	public void loadCertificateFile(File file) throws Exception {
		FileInputStream fis = new FileInputStream(file);
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// The file must hold exactly one certificate; zero or several are rejected below.
			Collection certs = cf.generateCertificates(fis);
			
			Iterator i = certs.iterator();
			if ( !i.hasNext() )
				throw new Exception("Nessun certificato trovato.");
			Certificate cert =(Certificate) i.next();
			
			if ( i.hasNext() )
				throw new Exception("Il file contiene piu' di un certificato.");
			
			setCertificate(cert);
		} finally {
			fis.close();
		}
	}
	
	/**
	 * Carica un certificato da un objecto.
	 * 
	 * @param certificate Il certificato
	 * @throws Exception Tutte le eccezioni
	 */
	public void setCertificate(Certificate certificate) throws Exception {
		// Only X.509 is accepted because the object is kept and used as an X509Certificate.
		if ( !certificate.getType().equals("X.509") )
			throw new IllegalArgumentException("Formato di certificato non valido.");
		this.certificate = (X509Certificate) certificate;
	}

	/**
	 * Inizializza la classe di cifratura.
	 * 
	 * @throws Exception Tutte le eccezioni
	 */
	public void init() throws Exception {
		// The certificate must be loaded first; rawCrypt calls this on every encryption.
		if ( certificate == null )
			throw new Exception("Il certificato non e' stato caricato.");
		// The Cipher is created once and reused, so setTransformation or setProvider after the
		// first init no longer change it.
		if ( cipher == null ) {
			if ( provider != null )
				cipher = Cipher.getInstance(transformation, provider);
			else
				cipher = Cipher.getInstance(transformation);
		}
	}
	
	/**
	 * Cifra il codice fiscale
	 * 
	 * @param cf Il codice fiscale
	 * @return I byte del CF cifrato
	 * @throws Exception Tutte le eccezioni
	 */
	public byte[] rawCrypt(String cf) throws Exception {
		init();
		// Initialized again on each call with the certificate's public key, so every call starts a
		// fresh encryption.
		cipher.init(Cipher.ENCRYPT_MODE, certificate);
		// getBytes uses the platform default charset, so for non-ASCII input the bytes encrypted
		// depend on the machine.
		cipher.update(cf.getBytes());
		return cipher.doFinal();
	}
	
	/**
	 * Cifra il codice fiscale
	 * 
	 * @param cf Il codice fiscale
	 * @param wrapText Spezza i caratteri in righe di 76 caratteri
	 * @return I caratteri del CF cifrato
	 * @throws Exception Tutte le eccezioni
	 */
	public String crypt(String cf, boolean wrapText) throws Exception {
		return base64Encode(rawCrypt(cf), wrapText);
	}
	
	/**
	 * Cifra il codice fiscale
	 * 
	 * @param cf Il codice fiscale
	 * @return I caratteri del CF cifrato
	 * @throws Exception Tutte le eccezioni
	 */
	public String crypt(String cf) throws Exception {
		return crypt(cf, true);
	}
	
	private static final byte[] base64Chars = {
			/*A*/		'A', 		'B', 		'C',
			/*D*/		'D',			'E',			'F',
			/*G*/		'G',			'H',			'I',
			/*J*/		'J',			'K',			'L',
			/*M*/		'M',			'N',			'O',
			/*P*/		'P',			'Q',			'R',
			/*S*/		'S',			'T',			'U',
			/*V*/		'V',			'W',			'X',
			/*Y*/		'Y',			'Z',			'a',
			/*b*/		'b',			'c',			'd',
			/*e*/		'e',			'f',			'g',
			/*h*/		'h',			'i',			'j',
			/*k*/		'k',			'l',			'm',
			/*n*/		'n',			'o',			'p',
			/*q*/		'q',			'r',			's',
			/*t*/		't',			'u',			'v',
			/*w*/		'w',			'x',			'y',
			/*z*/		'z',			'0',			'1',
			/*2*/		'2',			'3',			'4',	
			/*5*/		'5',			'6',			'7',
			/*8*/		'8',			'9',			'+',
			/*/*/		'/'}; 								        
	
	/**
	 * Traduce una array di byte in una stringa usando il codice Base64.
	 * 
	 * @param data Un array di byte
	 * @param wrap Spezza i caratteri in righe di 76 caratteri
	 * @return Stringa Base64
	 */
	protected static String base64Encode(byte[] data, boolean wrap) {
		if ( data == null )
			return null;
		byte[] encoded;
		int iSrc, iDest;
		
		// Output length rounds up to whole 4-character groups: 4 input bytes give 8 characters,
		// 128 give 172.
		encoded = new byte[ ((data.length+2)/3)*4];
		// Only complete 3-byte groups are handled here; 1 or 2 trailing bytes go to the tail
		// below.
		for ( iSrc = 0, iDest = 0; iSrc < data.length-2; iSrc += 3 ) {
			// Bytes are signed, so shifts sign-extend; each & mask keeps only the intended 6 bits.
			encoded[iDest++] = (byte) ( ( data[iSrc  ] >>> 2 ) & 0x3f);
			encoded[iDest++] = (byte) ( ( data[iSrc+1] >>> 4 ) & 0x0f | ( data[iSrc  ] << 4 ) & 0x3f);
			encoded[iDest++] = (byte) ( ( data[iSrc+2] >>> 6 ) & 0x03 | ( data[iSrc+1] << 2 ) & 0x3f);
			encoded[iDest++] = (byte) ( data[iSrc+2] & 0x3f);
		}
		
		// One leftover byte yields 2 characters and two yield 3; the slots still unused are padded
		// with '=' below.
		if ( iSrc < data.length ) {
			encoded[iDest++] = (byte) (( data[iSrc] >>> 2) & 0x3f);
			if ( iSrc+1 < data.length ) {
				encoded[iDest++] = (byte) ( ( data[iSrc+1] >>> 4) & 0x0f | ( data[iSrc] << 4) & 0x3f);
				encoded[iDest++] = (byte) ( ( data[iSrc+1] << 2) & 0x3f);
			} else {
				encoded[iDest++] = (byte) ( ( data[iSrc] << 4) & 0x3f);
			}
		}
		
		// Values here are always 0..63, valid indexes into base64Chars.
		for ( iSrc = 0; iSrc < iDest; ++iSrc )
				encoded[iSrc] = base64Chars[encoded[iSrc]];
		// iSrc continues from iDest, so only the unused tail slots become padding; afterwards iSrc
		// equals encoded.length.
		for ( ; iSrc < encoded.length; ++iSrc )
			encoded[iSrc] = '=';
		if ( !wrap )
			return new String(encoded);
		// Spezza codice in righe di 76 caratteri
		StringBuffer result = new StringBuffer();
		int r;
		// For 172 characters this gives two 76-character lines and one of 20, each ending with a
		// newline. Empty input returns "" with or without wrapping.
		for ( r = 0; r < iSrc / 76; ++r ) {
			result.append(new String(encoded, r*76, 76));
			result.append("\n");
		}
		if ( iSrc % 76 != 0 ) {
			result.append(new String(encoded, r*76, iSrc-r*76));
			result.append("\n");
		}
		return result.toString();
	}
	
	public static void main(String[] args) {
		String certFile = null;
		String cf = null;
		boolean useBC = false;
		int count = 1;
		String certAlias = null;
		String keystorePass = null;
		boolean printHelp = false;
		
		System.out.println("Cifratura Codice fiscale ai sensi Decreto MEF 24/06/2004");
		System.out.println("Autore: Paolo Verdi, Dipartimento di Esempio");
		System.out.println();

		// Verifica parametri usati
		if ( args.length >= 2 ) {
			certFile = args[args.length - 2];
			cf = args[args.length - 1];
		} else
			printHelp = true;
		int i = 0;
		// The last two arguments are always the certificate file and the code. Options are read
		// only before them, and parsing stops at the first argument without a dash.
		while ( i < args.length-2 && args[i].startsWith("-") ) {
			String arg = args[i++];
			try {
				if ( arg.equalsIgnoreCase("-bc") )
					useBC = true;
				else if ( arg.equalsIgnoreCase("-s") )
					count = Integer.parseInt(args[i++]);
				else if ( arg.equalsIgnoreCase("-a") )
					certAlias = args[i++];
				else if ( arg.equalsIgnoreCase("-p") )
					keystorePass = args[i++];
				else
					throw new Exception("Opzione " + arg + " non valida.");
			} catch (Exception e) {
				System.out.println(e);
				System.out.println();
				printHelp = true;
				// An unknown option or a non-numeric -s value stops parsing and shows the usage
				// text instead of running.
				break;
			} 
		}
			
		// Usa i parametri
		if ( !printHelp ) {
			try {
				if ( useBC )
					Security.addProvider( (Provider) Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance() );
				TestCryptoCF tester = new TestCryptoCF();
				// With -a but no -p the password is null, which fails and shows the usage text.
				if ( certAlias == null )
					tester.loadCertificateFile(certFile);
				else
					tester.loadCertificate(new File(certFile), certAlias, keystorePass);
				// With BC the transformation names mode and padding explicitly. No provider name
				// is set, so the lookup follows the registered provider order.
				if ( useBC )
					tester.setTransformation("RSA/NONE/PKCS1Padding");
				Date stime = new Date();
				// The timed loop includes creating the Cipher on the first call; a count of 0 or
				// less skips it and prints no time.
				for ( int j = 0; j < count; ++j )
					tester.crypt(cf);
				if ( count > 1 ) {
					Date etime = new Date();
					System.out.println("Tempo richiesto per " + count + " iterazioni: " + (etime.getTime() - stime.getTime()) + " ms.");
					System.out.println();
				}
				// One more encryption, outside the timing, is the one printed.
				System.out.println(tester.crypt(cf));
			} catch (Exception e) {
				System.out.println(e);
				System.out.println();
				printHelp = true;
			}
		}
		
		if ( printHelp ) {
			System.out.println("Uso: [-bc] [-s <numero>] [-a <alias>] [-p <password>] < file certificato/keystore> <codice fiscale>");
			System.out.println("  -bc           usa il provider JCE Bouncy Castle");
			System.out.println("  -s <numero>   esegue un test di <numero> iterazioni");
			System.out.println("  -a <alias>    il file e' un keystore JKS, specifica l'alias");
			System.out.println("  -p <password> il file e' un keystore JKS, specifica la password");
			System.out.println();
		}
	}
		
}
