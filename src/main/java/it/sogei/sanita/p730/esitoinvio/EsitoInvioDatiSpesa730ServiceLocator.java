package it.sogei.sanita.p730.esitoinvio;

import java.net.URL;

import org.apache.axis.client.Service;

/**
 * Locator del servizio di esito.
 */
public class EsitoInvioDatiSpesa730ServiceLocator extends Service {

	/**
	 * @param portAddress Indirizzo del servizio
	 * @return La porta del servizio
	 */
	public EsitoInvioDatiSpesa730 getEsitoInvioDatiSpesa730Port(URL portAddress) {
		// Each call returns a new stub, so set the credentials on the returned stub.
		return new EsitoInvioDatiSpesa730Stub(portAddress, this);
	}
}
