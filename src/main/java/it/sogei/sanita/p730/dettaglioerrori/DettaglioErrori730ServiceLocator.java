package it.sogei.sanita.p730.dettaglioerrori;

import java.net.URL;

import org.apache.axis.client.Service;

/**
 * Locator del servizio del dettaglio errori.
 */
public class DettaglioErrori730ServiceLocator extends Service {

	/**
	 * @param portAddress Indirizzo del servizio
	 * @return La porta del servizio
	 */
	public DettaglioErrori730 getDettaglioErrori730Port(URL portAddress) {
		// Each call returns a new stub, so set the credentials on the returned stub.
		return new DettaglioErrori730Stub(portAddress, this);
	}
}
