/*
 * Serializable bean wrapping one DettaglioEsitoPositivo, the element that carries the PDF bytes
 * inside a receipt response.
 */
package it.sogei.sanita.p730.ricevutapdf;

/**
 * Esiti positivi della richiesta della ricevuta.
 */
public class EsitiPositivi implements java.io.Serializable {

	private DettaglioEsitoPositivo dettagliEsito;

	public DettaglioEsitoPositivo getDettagliEsito() {
		return dettagliEsito;
	}

	public void setDettagliEsito(DettaglioEsitoPositivo dettagliEsito) {
		this.dettagliEsito = dettagliEsito;
	}
}
