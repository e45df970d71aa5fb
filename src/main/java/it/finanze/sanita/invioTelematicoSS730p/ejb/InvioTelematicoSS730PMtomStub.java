/*
 * Client stub that turns inviaFileMtom into a document/literal SOAP call through
 * LiteralStub.invoke, sending the seven arguments as parameters in declaration order and reading
 * the result element "return" as a RicevutaInvio.
 */
package it.finanze.sanita.invioTelematicoSS730p.ejb;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Service;

import net.norvatec.sts.ws.LiteralStub;

/**
 * Stub Axis del servizio di invio.
 */
public class InvioTelematicoSS730PMtomStub extends LiteralStub implements InvioTelematicoSS730PMtom {

	public InvioTelematicoSS730PMtomStub(URL endpointURL, Service service) {
		super(endpointURL, service, "http://ejb.invioTelematicoSS730p.sanita.finanze.it/");
	}

	public RicevutaInvio inviaFileMtom(String nomeFileAllegato, String pincodeInvianteCifrato, Proprietario datiProprietario,
			String opzionale1, String opzionale2, String opzionale3, byte[] documento) throws RemoteException {
		// The three arrays must stay aligned by index: the name, class and value at one position
		// describe one parameter, and byte[] is sent as base64.
		return (RicevutaInvio) invoke("inviaFileMtom",
				new String[] { "nomeFileAllegato", "pincodeInvianteCifrato", "datiProprietario",
						"opzionale1", "opzionale2", "opzionale3", "documento" },
				new Class<?>[] { String.class, String.class, Proprietario.class,
						String.class, String.class, String.class, byte[].class },
				new Object[] { nomeFileAllegato, pincodeInvianteCifrato, datiProprietario,
						opzionale1, opzionale2, opzionale3, documento },
				"return", RicevutaInvio.class);
	}
}
