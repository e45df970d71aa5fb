package it.sogei.sanita.p730.ricevutapdf;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Porta del servizio della ricevuta PDF di un invio.
 */
public interface RicevutaPdf730 extends Remote {

	/**
	 * @param datiInputRichiesta PIN code e protocollo dell'invio
	 * @return L'esito della richiesta, con la ricevuta PDF
	 * @throws RemoteException Errore di comunicazione o fault del servizio
	 */
	DatiOutput ricevutaPdf(DatiInput datiInputRichiesta) throws RemoteException;
}
