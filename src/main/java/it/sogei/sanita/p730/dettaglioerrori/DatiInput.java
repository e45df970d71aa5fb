package it.sogei.sanita.p730.dettaglioerrori;

/**
 * Dati della richiesta del dettaglio errori: gli stessi della richiesta di esito.
 */
public class DatiInput extends it.sogei.sanita.p730.esitoinvio.DatiInput {
}
