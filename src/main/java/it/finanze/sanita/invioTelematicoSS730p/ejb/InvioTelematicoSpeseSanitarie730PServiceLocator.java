package it.finanze.sanita.invioTelematicoSS730p.ejb;

import java.net.URL;

import org.apache.axis.client.Service;

/**
 * Locator del servizio di invio.
 */
public class InvioTelematicoSpeseSanitarie730PServiceLocator extends Service {

	/**
	 * @param portAddress Indirizzo del servizio
	 * @return La porta del servizio
	 */
	public InvioTelematicoSS730PMtom getInvioTelematicoSS730pMtomPort(URL portAddress) {
		// Each call builds a new stub, so credentials must be set on the returned stub.
		return new InvioTelematicoSS730PMtomStub(portAddress, this);
	}
}
