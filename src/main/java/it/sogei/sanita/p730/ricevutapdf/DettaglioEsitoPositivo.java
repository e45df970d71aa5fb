package it.sogei.sanita.p730.ricevutapdf;

/**
 * Dettaglio di un esito positivo: la ricevuta in PDF.
 */
public class DettaglioEsitoPositivo implements java.io.Serializable {

	/**
	 * Sent as xsd:base64Binary text, the type LiteralStub maps byte[] to.
	 */
	private byte[] pdf;

	public byte[] getPdf() {
		return pdf;
	}

	public void setPdf(byte[] pdf) {
		this.pdf = pdf;
	}
}
