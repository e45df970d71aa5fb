/*
 * Stand-in dei servizi remoti del Sistema TS (invio, esito, dettaglio errori, ricevuta PDF),
 * che da qui non si raggiungono: non e' il servizio reale, ne fa le veci per le prove.
 */
package net.norvatec.sts.stubs;

import it.finanze.sanita.invioTelematicoSS730p.ejb.InvioTelematicoSS730PMtom;
import it.finanze.sanita.invioTelematicoSS730p.ejb.Proprietario;
import it.finanze.sanita.invioTelematicoSS730p.ejb.RicevutaInvio;
import it.sogei.sanita.p730.dettaglioerrori.DettaglioErrori730;
import it.sogei.sanita.p730.esitoinvio.DatiInput;
import it.sogei.sanita.p730.esitoinvio.DatiOutput;
import it.sogei.sanita.p730.esitoinvio.EsitoInvioDatiSpesa730;
import it.sogei.sanita.p730.ricevutapdf.DettaglioEsitoPositivo;
import it.sogei.sanita.p730.ricevutapdf.EsitiPositivi;
import it.sogei.sanita.p730.ricevutapdf.RicevutaPdf730;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * I quattro servizi su un SimpleAxisServer in ascolto su 127.0.0.1, descritti da server-config.wsdd.
 */
public class StandInServer implements InvioTelematicoSS730PMtom, EsitoInvioDatiSpesa730, DettaglioErrori730, RicevutaPdf730 {

	/**
	 * Invii accolti: il file zip per protocollo
	 */
	private static final Map<String, byte[]> INVII = Collections.synchronizedMap(new HashMap<>());
	private static final AtomicInteger PROGRESSIVO = new AtomicInteger();

	/**
	 * @param args porta [cartella degli invii iniziali, default stubs/seed]
	 * @throws Exception Errore di avvio
	 */
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/seed"));
	}

	/**
	 * Avvia il server con gli invii della cartella: ogni file &lt;protocollo&gt;.zip.
	 * @param port La porta, 0 per una libera
	 * @param seed Cartella degli invii iniziali
	 * @return Il server avviato
	 * @throws Exception Errore di avvio
	 */
	public static SimpleAxisServer start(int port, File seed) throws Exception {
		for ( File file : seed.listFiles() )
			INVII.put(file.getName().replace(".zip", ""), Files.readAllBytes(file.toPath()));
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(StandInServer.class.getResourceAsStream("server-config.wsdd")));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start();
		System.out.println("Stand-in dei servizi STS su http://127.0.0.1:" + server.getServerSocket().getLocalPort());
		return server;
	}

	public RicevutaInvio inviaFileMtom(String nomeFileAllegato, String pincodeInvianteCifrato, Proprietario datiProprietario,
			String opzionale1, String opzionale2, String opzionale3, byte[] documento) throws AxisFault {
		utente();
		RicevutaInvio ricevuta = new RicevutaInvio();
		if ( vuoto(nomeFileAllegato) || datiProprietario == null || vuoto(datiProprietario.getCfProprietario()) )
			ricevuta.setCodiceEsito("001");
		else if ( documento == null || voci(documento) == null )
			ricevuta.setCodiceEsito("002");
		else {
			String protocollo = new SimpleDateFormat("yyMMddHHmmss").format(new Date())
					+ String.format("%05d", PROGRESSIVO.incrementAndGet() % 100000);
			INVII.put(protocollo, documento);
			System.out.println("Invio " + nomeFileAllegato + " accolto, protocollo " + protocollo);
			ricevuta.setCodiceEsito("000");
		}
		return ricevuta;
	}

	public DatiOutput esitoInvii(DatiInput input) throws AxisFault {
		String rifiuto = rifiuto(input);
		DatiOutput output = new DatiOutput();
		output.setEsitoChiamata(rifiuto == null ? "0" : "1");
		if ( rifiuto == null ) {
			byte[] zip = INVII.get(input.getProtocollo());
			List<String> voci = voci(zip);
			output.setDescrizioneEsito("Invio acquisito: " + voci.size() + " file (" + String.join(", ", voci) + "), "
					+ zip.length + " byte");
		} else
			output.setDescrizioneEsito(rifiuto);
		return output;
	}

	public it.sogei.sanita.p730.dettaglioerrori.DatiOutput dettaglioErrori(it.sogei.sanita.p730.dettaglioerrori.DatiInput input)
			throws AxisFault {
		it.sogei.sanita.p730.dettaglioerrori.DatiOutput output = new it.sogei.sanita.p730.dettaglioerrori.DatiOutput();
		output.setEsitoChiamata(rifiuto(input) == null ? "0" : "1");
		return output;
	}

	public it.sogei.sanita.p730.ricevutapdf.DatiOutput ricevutaPdf(it.sogei.sanita.p730.ricevutapdf.DatiInput input)
			throws AxisFault {
		it.sogei.sanita.p730.ricevutapdf.DatiOutput output = new it.sogei.sanita.p730.ricevutapdf.DatiOutput();
		output.setEsitoChiamata("1");
		if ( rifiuto(input) == null ) {
			DettaglioEsitoPositivo dettaglio = new DettaglioEsitoPositivo();
			try {
				dettaglio.setPdf(ricevuta(input.getProtocollo(), voci(INVII.get(input.getProtocollo()))));
			} catch (IOException e) {
				throw AxisFault.makeFault(e);
			}
			output.setEsitiPositivi(new EsitiPositivi());
			output.getEsitiPositivi().setDettagliEsito(dettaglio);
			output.setEsitoChiamata("0");
		}
		return output;
	}

	/**
	 * Ogni chiamata deve avere le credenziali HTTP Basic.
	 */
	private static void utente() throws AxisFault {
		if ( MessageContext.getCurrentContext().getUsername() == null )
			throw new AxisFault("Credenziali mancanti");
	}

	private static boolean vuoto(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * @return Il motivo per cui la richiesta non si puo' soddisfare, o null
	 */
	private static String rifiuto(DatiInput input) throws AxisFault {
		utente();
		if ( input == null || vuoto(input.getPinCode()) )
			return "PIN code mancante";
		if ( !INVII.containsKey(input.getProtocollo()) )
			return "Protocollo " + input.getProtocollo() + " non trovato";
		return null;
	}

	/**
	 * @return I nomi dei file nello zip, o null se non e' uno zip leggibile con almeno un file
	 */
	private static List<String> voci(byte[] zip) {
		List<String> voci = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for ( ZipEntry entry; (entry = in.getNextEntry()) != null; )
				voci.add(entry.getName());
		} catch (IOException e) {
			return null;
		}
		return voci.isEmpty() ? null : voci;
	}

	/**
	 * La ricevuta in PDF: il protocollo e i file dell'invio.
	 */
	private static byte[] ricevuta(String protocollo, List<String> voci) throws IOException {
		try (PDDocument pdf = new PDDocument()) {
			PDPage page = new PDPage();
			pdf.addPage(page);
			try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
				text.beginText();
				text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				text.setLeading(16);
				text.newLineAtOffset(50, 740);
				text.showText("Ricevuta dell'invio, protocollo " + protocollo);
				for ( String voce : voci ) {
					text.newLine();
					text.showText("File: " + voce);
				}
				text.endText();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pdf.save(out);
			return out.toByteArray();
		}
	}
}
