/*
 * Client stub for the outcome port: esitoInvii wraps its DatiInput as the single
 * DatiInputRichiesta parameter of EsitoInvii and returns the DatiOutputRichiesta element as an
 * esitoinvio DatiOutput.
 */
package it.sogei.sanita.p730.esitoinvio;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Service;

import net.norvatec.sts.ws.LiteralStub;

/**
 * Stub Axis del servizio di esito.
 */
public class EsitoInvioDatiSpesa730Stub extends LiteralStub implements EsitoInvioDatiSpesa730 {

	public EsitoInvioDatiSpesa730Stub(URL endpointURL, Service service) {
		super(endpointURL, service, "http://esitoinvio.p730.sanita.sogei.it/");
	}

	public DatiOutput esitoInvii(DatiInput datiInputRichiesta) throws RemoteException {
		return (DatiOutput) invoke("EsitoInvii", new String[] { "DatiInputRichiesta" }, new Class<?>[] { DatiInput.class },
				new Object[] { datiInputRichiesta }, "DatiOutputRichiesta", DatiOutput.class);
	}
}
