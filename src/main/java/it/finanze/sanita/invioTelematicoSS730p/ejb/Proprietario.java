/*
 * Serializable bean with a single string property, cfProprietario, which Axis sends as a nested
 * element of the send request.
 */
package it.finanze.sanita.invioTelematicoSS730p.ejb;

/**
 * Proprietario dei dati inviati.
 */
public class Proprietario implements java.io.Serializable {

	private String cfProprietario;

	public String getCfProprietario() {
		return cfProprietario;
	}

	public void setCfProprietario(String cfProprietario) {
		this.cfProprietario = cfProprietario;
	}
}
