package it.sogei.sanita.p730.dettaglioerrori;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Porta del servizio del dettaglio degli errori di un invio.
 */
public interface DettaglioErrori730 extends Remote {

	/**
	 * @param datiInputRichiesta PIN code e protocollo dell'invio
	 * @return L'esito della richiesta
	 * @throws RemoteException Errore di comunicazione o fault del servizio
	 */
	DatiOutput dettaglioErrori(DatiInput datiInputRichiesta) throws RemoteException;
}
