/*
 * Client stub for the error-detail port: dettaglioErrori sends its DatiInput as the single
 * DatiInputRichiesta parameter of the DettaglioErrori operation and casts the DatiOutputRichiesta
 * element to this package's DatiOutput, with namespace and bean mappings supplied by LiteralStub.
 */
package it.sogei.sanita.p730.dettaglioerrori;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Service;

import net.norvatec.sts.ws.LiteralStub;

/**
 * Stub Axis del servizio del dettaglio errori.
 */
public class DettaglioErrori730Stub extends LiteralStub implements DettaglioErrori730 {

	public DettaglioErrori730Stub(URL endpointURL, Service service) {
		super(endpointURL, service, "http://dettaglioerrori.p730.sanita.sogei.it/");
	}

	public DatiOutput dettaglioErrori(DatiInput datiInputRichiesta) throws RemoteException {
		return (DatiOutput) invoke("DettaglioErrori", new String[] { "DatiInputRichiesta" }, new Class<?>[] { DatiInput.class },
				new Object[] { datiInputRichiesta }, "DatiOutputRichiesta", DatiOutput.class);
	}
}
