package it.sogei.sanita.p730.ricevutapdf;

/**
 * Esito della richiesta della ricevuta: esitoChiamata "0" e la ricevuta negli esiti positivi.
 */
public class DatiOutput implements java.io.Serializable {

	private String esitoChiamata;
	/**
	 * This stays null when the response has no esitiPositivi element, so check it before
	 * dereferencing.
	 */
	private EsitiPositivi esitiPositivi;

	public String getEsitoChiamata() {
		return esitoChiamata;
	}

	public void setEsitoChiamata(String esitoChiamata) {
		this.esitoChiamata = esitoChiamata;
	}

	public EsitiPositivi getEsitiPositivi() {
		return esitiPositivi;
	}

	public void setEsitiPositivi(EsitiPositivi esitiPositivi) {
		this.esitiPositivi = esitiPositivi;
	}
}
