/*
 * JUnit tests that call four remote services on a test host through Axis-generated client stubs:
 * upload of a zip file, outcome of a submission, error detail of a submission and a PDF receipt.
 * Each test builds its endpoint from the sts.server system property plus a fixed service path and
 * sets a username and password on the stub. It then fills a request with an encrypted pincode, a
 * protocol number or file, and three null optional fields, and prints parts of the reply. No test
 * asserts on returned values; any exception is printed and turned into a failure with Assert.fail.
 * Tests share no state, so their order does not matter.
 */
package net.norvatec.sts.test;

import it.finanze.sanita.invioTelematicoSS730p.ejb.InvioTelematicoSS730PMtom;
import it.finanze.sanita.invioTelematicoSS730p.ejb.InvioTelematicoSpeseSanitarie730PServiceLocator;
import it.finanze.sanita.invioTelematicoSS730p.ejb.Proprietario;
import it.finanze.sanita.invioTelematicoSS730p.ejb.RicevutaInvio;
import it.sogei.sanita.p730.dettaglioerrori.DettaglioErrori730;
import it.sogei.sanita.p730.dettaglioerrori.DettaglioErrori730ServiceLocator;
import it.sogei.sanita.p730.esitoinvio.DatiInput;
import it.sogei.sanita.p730.esitoinvio.DatiOutput;
import it.sogei.sanita.p730.esitoinvio.EsitoInvioDatiSpesa730;
import it.sogei.sanita.p730.esitoinvio.EsitoInvioDatiSpesa730ServiceLocator;
import it.sogei.sanita.p730.ricevutapdf.RicevutaPdf730;
import it.sogei.sanita.p730.ricevutapdf.RicevutePdfLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

public class UnitTest_WebServices {
	
	@Test
	public void test_InvioTelematicoSpeseSanitarie730() {
		
		InvioTelematicoSpeseSanitarie730PServiceLocator serviceLocator = new InvioTelematicoSpeseSanitarie730PServiceLocator();
		String pincodeInvianteCifrato = "HmhwvMEtyHOwDm5K3YEQ9RZiNAkJ+FvRwXodiABj9HpRbdQUaLa4cyYZU8YqaBsSs4Lq6u85uDci6xowmF7ZrVgLhZ83q4nSi8bSvVDPS5pPStBlOJfvo8AisqDiKdJvEPbkIhBVnbmf28gh28G/vQLkp2RgVEYinPA0LUCz8PQ=";
		Proprietario datiProprietario = new Proprietario();
		datiProprietario.setCfProprietario("PROVAX00X00X000Y");
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;
		// This name is sent as the attachment name and is independent of the path the bytes are
		// read from.
		String nomeFileAllegato = "SistemaTS.zip";
		// readZipFile throws on a missing file, so the test fails here instead of sending an
		// empty document.
		byte[] documento = readZipFile("D:\\Workspaces\\SistemaTS\\StsProxy\\bin\\provaMedico.zip");

		// Building the URL is inside the try, so a malformed sts.server value also ends in
		// Assert.fail rather than a test error.
		try {
			URL endpointUrl = new URL(
					System.getProperty("sts.server", "https://invioss730ptest.sanita.finanze.it") + "/InvioTelematicoSS730pMtomWeb/InvioTelematicoSS730pMtomPort");
			InvioTelematicoSS730PMtom service = serviceLocator.getInvioTelematicoSS730pMtomPort(endpointUrl);

			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");


			// The arguments go in a fixed order: file name, pincode, owner record, the three
			// optional strings, then the file bytes.
			RicevutaInvio response = service.inviaFileMtom(nomeFileAllegato, 
					pincodeInvianteCifrato, 
					datiProprietario, 
					opzionale1, 
					opzionale2, 
					opzionale3, 
					documento);

			System.out.println(response.getCodiceEsito());

		} catch (Exception ex) {
			ex.printStackTrace(); 
			// For exceptions without a message, such as a NullPointerException from a null
			// response, getMessage is null; Assert.fail still fails the test, only without text.
			Assert.fail(ex.getMessage());
		}
	}
	
	
	@Test
	public void test_EsitoInvio() {
		
		EsitoInvioDatiSpesa730ServiceLocator serviceLocator = new EsitoInvioDatiSpesa730ServiceLocator();
		String pincodeInvianteCifrato = "HmhwvMEtyHOwDm5K3YEQ9RZiNAkJ+FvRwXodiABj9HpRbdQUaLa4cyYZU8YqaBsSs4Lq6u85uDci6xowmF7ZrVgLhZ83q4nSi8bSvVDPS5pPStBlOJfvo8AisqDiKdJvEPbkIhBVnbmf28gh28G/vQLkp2RgVEYinPA0LUCz8PQ=";
		String protocollo = "123456";
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;
		try {
			// This default host differs from the upload test only in letter case, and DNS host
			// names are case-insensitive, so both name the same host.
			URL endpointUrl = new URL(
					System.getProperty("sts.server", "https://invioSS730pTest.sanita.finanze.it") + "/EsitoStatoInviiWEB/EsitoInvioDatiSpesa730Service");
			EsitoInvioDatiSpesa730 service = serviceLocator.getEsitoInvioDatiSpesa730Port(endpointUrl);

			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");

			// This DatiInput is the imported esitoinvio type; the other services have their own
			// DatiInput and DatiOutput classes, which is why later tests write them fully
			// qualified.
			DatiInput input = new DatiInput();
			input.setPinCode(pincodeInvianteCifrato);			
			input.setProtocollo(protocollo);			
			input.setOpzionale1(opzionale1);			
			input.setOpzionale2(opzionale2);			
			input.setOpzionale3(opzionale3);			
			
			
			// The reply's call outcome and description are printed with no check on their values,
			// so the test passes whatever outcome the service reports.
			DatiOutput response = service.esitoInvii(input);
			
			//Debug
			System.out.println(response.getEsitoChiamata());
			System.out.println(response.getDescrizioneEsito());
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Assert.fail(ex.getMessage());
		}
	}

	
	@Test
	public void test_DettaglioErrori() {
		
		DettaglioErrori730ServiceLocator serviceLocator = new DettaglioErrori730ServiceLocator();
		String pincodeInvianteCifrato = "HmhwvMEtyHOwDm5K3YEQ9RZiNAkJ+FvRwXodiABj9HpRbdQUaLa4cyYZU8YqaBsSs4Lq6u85uDci6xowmF7ZrVgLhZ83q4nSi8bSvVDPS5pPStBlOJfvo8AisqDiKdJvEPbkIhBVnbmf28gh28G/vQLkp2RgVEYinPA0LUCz8PQ=";
		// The same protocol number is sent by test_RicevutaPdf, so both tests query the same
		// submission.
		String protocollo = "16012010353075323";
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;

		try {
			URL endpointUrl = new URL(
			System.getProperty("sts.server", "https://invioSS730pTest.sanita.finanze.it") + "/EsitoStatoInviiWEB/DettaglioErrori730Service");
			DettaglioErrori730 service = serviceLocator.getDettaglioErrori730Port(endpointUrl);

			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");

			// Fully qualified because the imported DatiInput belongs to the esitoinvio package and
			// would not match the dettaglioErrori signature.
			it.sogei.sanita.p730.dettaglioerrori.DatiInput input = new it.sogei.sanita.p730.dettaglioerrori.DatiInput();
			input.setPinCode(pincodeInvianteCifrato);			
			input.setProtocollo(protocollo);			
			input.setOpzionale1(opzionale1);			
			input.setOpzionale2(opzionale2);			
			input.setOpzionale3(opzionale3);			


			// Only the call outcome is printed; the error details carried in the reply are not
			// read.
			it.sogei.sanita.p730.dettaglioerrori.DatiOutput response = service.dettaglioErrori(input);

			//Debug
			System.out.println(response.getEsitoChiamata());

		} catch (Exception ex) {
			ex.printStackTrace();
			Assert.fail(ex.getMessage());
		}
	}

	
	/**
	 * Sends the same request as test_EsitoInvio to the same endpoint, with the same pincode,
	 * protocol number and printed fields.
	 */
	@Test
	public void test() {
		
		EsitoInvioDatiSpesa730ServiceLocator serviceLocator = new EsitoInvioDatiSpesa730ServiceLocator();
		String pincodeInvianteCifrato = "HmhwvMEtyHOwDm5K3YEQ9RZiNAkJ+FvRwXodiABj9HpRbdQUaLa4cyYZU8YqaBsSs4Lq6u85uDci6xowmF7ZrVgLhZ83q4nSi8bSvVDPS5pPStBlOJfvo8AisqDiKdJvEPbkIhBVnbmf28gh28G/vQLkp2RgVEYinPA0LUCz8PQ=";
		String protocollo = "123456";
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;
		try {
			URL endpointUrl = new URL(
					System.getProperty("sts.server", "https://invioSS730pTest.sanita.finanze.it") + "/EsitoStatoInviiWEB/EsitoInvioDatiSpesa730Service");
			EsitoInvioDatiSpesa730 service = serviceLocator.getEsitoInvioDatiSpesa730Port(endpointUrl);

			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");

			DatiInput input = new DatiInput();
			input.setPinCode(pincodeInvianteCifrato);			
			input.setProtocollo(protocollo);			
			input.setOpzionale1(opzionale1);			
			input.setOpzionale2(opzionale2);			
			input.setOpzionale3(opzionale3);			
			
			
			DatiOutput response = service.esitoInvii(input);
			
			//Debug
			System.out.println(response.getEsitoChiamata());
			System.out.println(response.getDescrizioneEsito());
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Assert.fail(ex.getMessage());
		}
	}

	
	/**
	 * Sizes the buffer from File.length, which is 0 for a file that does not exist, then fills it
	 * with a single read call; open and read failures are rethrown as RuntimeException.
	 */
	private static byte[] readZipFile(String zipFileName)  { 
		  //convert file into array of bytes
		 FileInputStream fileInputStream=null;
	     
	     File file = new File(zipFileName);
	     byte[] bFile = new byte[(int) file.length()];
	     
	     try {
	   
	     fileInputStream = new FileInputStream(zipFileName);
	     fileInputStream.read(bFile);
	     fileInputStream.close();
	     
	     } catch (Exception e) {
	    	 // A missing or unreadable file stops the caller with the exception.
	    	 throw new RuntimeException(e);
	     }
	     
	     return bFile;
	}
	
	
	
	@Test
	public void test_RicevutaPdf() {
		
		RicevutePdfLocator serviceLocator = new RicevutePdfLocator();
		String pincodeInvianteCifrato = "HmhwvMEtyHOwDm5K3YEQ9RZiNAkJ+FvRwXodiABj9HpRbdQUaLa4cyYZU8YqaBsSs4Lq6u85uDci6xowmF7ZrVgLhZ83q4nSi8bSvVDPS5pPStBlOJfvo8AisqDiKdJvEPbkIhBVnbmf28gh28G/vQLkp2RgVEYinPA0LUCz8PQ=";
		String protocollo = "16012010353075323";
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;

		try {
			URL endpointUrl = new URL(
			System.getProperty("sts.server", "https://invioSS730pTest.sanita.finanze.it") + "/Ricevute730ServiceWeb/ricevutePdf");
			RicevutaPdf730 service = serviceLocator.getRicevutaPdf730Port(endpointUrl);

			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
			((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");

			it.sogei.sanita.p730.ricevutapdf.DatiInput input = new it.sogei.sanita.p730.ricevutapdf.DatiInput();
			input.setPinCode(pincodeInvianteCifrato);			
			input.setProtocollo(protocollo);			
			input.setOpzionale1(opzionale1);			
			input.setOpzionale2(opzionale2);			
			input.setOpzionale3(opzionale3);			


			it.sogei.sanita.p730.ricevutapdf.DatiOutput response = service.ricevutaPdf(input);
			//Debug
			System.out.println(response.getEsitoChiamata());
			
			// If getEsitiPositivi or getDettagliEsito returns null, the NullPointerException is
			// caught below and fails the test; a null PDF array makes stream.write throw and fails
			// the test the same way.
			byte[] data = response.getEsitiPositivi().getDettagliEsito().getPdf();
			// FileOutputStream creates the file or overwrites an existing one at this fixed path;
			// the finally closes it even when write throws, and that exception then reaches
			// Assert.fail.
			OutputStream stream = new FileOutputStream( "T:/RicevutaPDF.pdf");
			try {
				stream.write(data);
			} finally {
				stream.close();
			}
			

		} catch (Exception ex) {
			ex.printStackTrace();
			Assert.fail(ex.getMessage());
		}
	}

	

}
