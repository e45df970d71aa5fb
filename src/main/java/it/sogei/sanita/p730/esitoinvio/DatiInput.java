/*
 * Serializable request bean with five string properties, subclassed unchanged by the error-detail
 * and PDF-receipt packages. Axis's bean serializer reads and writes it through these getters and
 * setters, so renaming a property also renames its XML element and the server would no longer
 * match it.
 */
package it.sogei.sanita.p730.esitoinvio;

/**
 * Dati di una richiesta sull'esito di un invio.
 */
public class DatiInput implements java.io.Serializable {

	private String pinCode;
	private String protocollo;
	private String opzionale1;
	private String opzionale2;
	private String opzionale3;

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getProtocollo() {
		return protocollo;
	}

	public void setProtocollo(String protocollo) {
		this.protocollo = protocollo;
	}

	public String getOpzionale1() {
		return opzionale1;
	}

	public void setOpzionale1(String opzionale1) {
		this.opzionale1 = opzionale1;
	}

	public String getOpzionale2() {
		return opzionale2;
	}

	public void setOpzionale2(String opzionale2) {
		this.opzionale2 = opzionale2;
	}

	public String getOpzionale3() {
		return opzionale3;
	}

	public void setOpzionale3(String opzionale3) {
		this.opzionale3 = opzionale3;
	}
}
