package it.finanze.sanita.invioTelematicoSS730p.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Porta del servizio di invio del file delle spese sanitarie.
 */
public interface InvioTelematicoSS730PMtom extends Remote {

	/**
	 * Invia il file zip delle spese.
	 *
	 * @param nomeFileAllegato Nome del file
	 * @param pincodeInvianteCifrato PIN code dell'inviante cifrato
	 * @param datiProprietario Proprietario dei dati
	 * @param opzionale1 Campo opzionale
	 * @param opzionale2 Campo opzionale
	 * @param opzionale3 Campo opzionale
	 * @param documento Il contenuto del file zip
	 * @return La ricevuta dell'invio
	 * @throws RemoteException Errore di comunicazione o fault del servizio
	 */
	RicevutaInvio inviaFileMtom(String nomeFileAllegato, String pincodeInvianteCifrato, Proprietario datiProprietario,
			String opzionale1, String opzionale2, String opzionale3, byte[] documento) throws RemoteException;
}
