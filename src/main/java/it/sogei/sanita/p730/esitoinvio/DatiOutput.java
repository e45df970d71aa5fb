package it.sogei.sanita.p730.esitoinvio;

/**
 * Esito di un invio: esitoChiamata "0" se la richiesta e' andata a buon fine.
 */
public class DatiOutput implements java.io.Serializable {

	/**
	 * The field names must match the XML elements, because the Axis bean deserializer maps
	 * elements by property name.
	 */
	private String esitoChiamata;
	private String descrizioneEsito;

	public String getEsitoChiamata() {
		return esitoChiamata;
	}

	public void setEsitoChiamata(String esitoChiamata) {
		this.esitoChiamata = esitoChiamata;
	}

	public String getDescrizioneEsito() {
		return descrizioneEsito;
	}

	public void setDescrizioneEsito(String descrizioneEsito) {
		this.descrizioneEsito = descrizioneEsito;
	}
}
