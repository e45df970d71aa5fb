/*
 * Client stub that sends a RicevutaPdf request with one DatiInputRichiesta parameter and returns
 * the DatiOutputRichiesta element as a ricevutapdf DatiOutput.
 */
package it.sogei.sanita.p730.ricevutapdf;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Service;

import net.norvatec.sts.ws.LiteralStub;

/**
 * Stub Axis del servizio della ricevuta PDF.
 */
public class RicevutaPdf730Stub extends LiteralStub implements RicevutaPdf730 {

	public RicevutaPdf730Stub(URL endpointURL, Service service) {
		super(endpointURL, service, "http://ricevutapdf.p730.sanita.sogei.it/");
	}

	public DatiOutput ricevutaPdf(DatiInput datiInputRichiesta) throws RemoteException {
		// These two beans occur only nested inside the result, so they are passed as extra types;
		// without their mappings Axis could not deserialize the PDF.
		return (DatiOutput) invoke("RicevutaPdf", new String[] { "DatiInputRichiesta" }, new Class<?>[] { DatiInput.class },
				new Object[] { datiInputRichiesta }, "DatiOutputRichiesta", DatiOutput.class,
				EsitiPositivi.class, DettaglioEsitoPositivo.class);
	}
}
