package it.sogei.sanita.p730.dettaglioerrori;

/**
 * Esito della richiesta del dettaglio errori: esitoChiamata "0" se l'invio e' stato trovato.
 */
public class DatiOutput implements java.io.Serializable {

	/**
	 * A string code: "0" is success, unlike the "000" of RicevutaInvio.
	 */
	private String esitoChiamata;

	public String getEsitoChiamata() {
		return esitoChiamata;
	}

	public void setEsitoChiamata(String esitoChiamata) {
		this.esitoChiamata = esitoChiamata;
	}
}
