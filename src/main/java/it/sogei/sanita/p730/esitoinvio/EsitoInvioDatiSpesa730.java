package it.sogei.sanita.p730.esitoinvio;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Porta del servizio di esito di un invio.
 */
public interface EsitoInvioDatiSpesa730 extends Remote {

	/**
	 * @param datiInputRichiesta PIN code e protocollo dell'invio
	 * @return L'esito dell'invio
	 * @throws RemoteException Errore di comunicazione o fault del servizio
	 */
	DatiOutput esitoInvii(DatiInput datiInputRichiesta) throws RemoteException;
}
