package it.finanze.sanita.invioTelematicoSS730p.ejb;

/**
 * Ricevuta dell'invio: "000" se il file e' stato accolto.
 */
public class RicevutaInvio implements java.io.Serializable {

	/**
	 * A string code: "000" here, unlike the "0" of the p730 services.
	 */
	private String codiceEsito;

	public String getCodiceEsito() {
		return codiceEsito;
	}

	public void setCodiceEsito(String codiceEsito) {
		this.codiceEsito = codiceEsito;
	}
}
