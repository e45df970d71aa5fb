package it.sogei.sanita.p730.ricevutapdf;

import java.net.URL;

import org.apache.axis.client.Service;

/**
 * Locator del servizio della ricevuta PDF.
 */
public class RicevutePdfLocator extends Service {

	/**
	 * @param portAddress Indirizzo del servizio
	 * @return La porta del servizio
	 */
	public RicevutaPdf730 getRicevutaPdf730Port(URL portAddress) {
		// Each call returns a new stub, so set the credentials on the returned stub.
		return new RicevutaPdf730Stub(portAddress, this);
	}
}
