package it.sogei.sanita.p730.ricevutapdf;

/**
 * Dati della richiesta della ricevuta PDF: gli stessi della richiesta di esito.
 */
public class DatiInput extends it.sogei.sanita.p730.esitoinvio.DatiInput {
}
