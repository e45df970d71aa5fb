/*
 * Reads a zip file from disk and sends it to a remote web service through a generated Axis client
 * stub, then prints the outcome code of the reply. main gets the file bytes from readZipFile,
 * builds the port URL from a system property, and sets a username and password on the stub. It
 * then calls inviaFileMtom once with a file name, an encrypted pincode, an owner record, three
 * null optional fields and the bytes. URL and remote errors escape main as its declared
 * exceptions.
 */
package net.norvatec.sts.test;

import it.finanze.sanita.invioTelematicoSS730p.ejb.InvioTelematicoSS730PMtom;
import it.finanze.sanita.invioTelematicoSS730p.ejb.InvioTelematicoSpeseSanitarie730PServiceLocator;
import it.finanze.sanita.invioTelematicoSS730p.ejb.Proprietario;
import it.finanze.sanita.invioTelematicoSS730p.ejb.RicevutaInvio;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class TestWs {
	public static void main(String[] args) throws RemoteException, ServiceException,
	MalformedURLException {
	
		
		InvioTelematicoSpeseSanitarie730PServiceLocator serviceLocator = new InvioTelematicoSpeseSanitarie730PServiceLocator();
		String pincodeInvianteCifrato = "xFRvdxbt5jvDKuCGCv9cOCw11Bz2skFt4Dr5tJg04Nmh3NGwT9HZEFY9zNdPu/cLzRXz6cmj2brrrLVbgRjHwY1MAgHUYNRncGcTaeAo5dkCXmEwmMHeNbxMmUeF7useWkC4DsFFP3Xf8lrzMbIrFQeRkgJ4ggY4Rz0w4BPa7/o=";
		Proprietario datiProprietario = new Proprietario();
		datiProprietario.setCfProprietario("PROVAX00X00X000Y");
		String opzionale1 = null;
		String opzionale2 = null;
		String opzionale3 = null;
		String nomeFileAllegato = "SistemaTS.zip";
		// A missing or unreadable file stops the program here, before any call.
		byte[] documento = readZipFile("D:\\Workspaces\\SistemaTS\\StsProxy\\bin\\provaMedico.zip");

		URL endpointUrl = new URL(System.getProperty("sts.server", "https://invioss730ptest.sanita.finanze.it") + "/InvioTelematicoSS730pMtomWeb/InvioTelematicoSS730pMtomPort");
		// The port is cast to the Axis Stub on the next lines so the username and password
		// properties can be attached before the call that uses them.
		InvioTelematicoSS730PMtom service = serviceLocator.getInvioTelematicoSS730pMtomPort(endpointUrl); 
				
		((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.USERNAME_PROPERTY,  "PROVAX00X00X000Y");
		((org.apache.axis.client.Stub)service)._setProperty(org.apache.axis.client.Stub.PASSWORD_PROPERTY,  "<password>");
		
		
		RicevutaInvio response = service.inviaFileMtom(nomeFileAllegato, 
								pincodeInvianteCifrato, 
								datiProprietario, 
								opzionale1, 
								opzionale2, 
								opzionale3, 
								documento);
		
		// Only the outcome code is printed; the rest of the reply is not read.
		System.out.println(response.getCodiceEsito());

	}

	/**
	 * Sizes the buffer from File.length, which is 0 for a file that does not exist, then fills it
	 * with a single read call.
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
}
