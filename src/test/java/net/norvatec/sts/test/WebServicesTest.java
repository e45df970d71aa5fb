/*
 * Runs TestWs and the UnitTest_WebServices suite against a local server started from StandInServer
 * on a free loopback port, whose URL goes into the sts.server property before any test. Each test
 * first copies a seed zip to the fixed path the programs read.
 */
package net.norvatec.sts.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import net.norvatec.sts.stubs.StandInServer;

/**
 * TestWs e UnitTest_WebServices verso lo stand-in dei servizi (stubs/).
 */
public class WebServicesTest {

	private static final File SEED = new File(System.getProperty("basedir", "."), "stubs/seed");
	private static final File ZIP = new File("D:\\Workspaces\\SistemaTS\\StsProxy\\bin\\provaMedico.zip");
	/**
	 * Uno solo per JVM: il pool di thread di SimpleAxisServer e' statico
	 */
	private static SimpleAxisServer server;

	@BeforeClass
	public static void avviaLoStandIn() throws Exception {
		server = StandInServer.start(0, SEED);
		System.setProperty("sts.server", "http://127.0.0.1:" + server.getServerSocket().getLocalPort());
	}

	private static void copiaLoZip() throws Exception {
		Files.copy(new File(SEED, "16012010353075323.zip").toPath(), ZIP.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static String esitoTestWs() throws Exception {
		String[] lines = CryptoTest.output(() -> TestWs.main(new String[0])).split("\n");
		// TestWs prints the send outcome code on its last line, 000 when the zip is accepted.
		return lines[lines.length - 1];
	}

	@Test
	public void testWsInviaIlFileZip() throws Exception {
		copiaLoZip();
		assertEquals("000", esitoTestWs());
		ZIP.delete();
		// With the zip gone, TestWs must fail with a RuntimeException caused by
		// FileNotFoundException.
		assertTrue(assertThrows(RuntimeException.class, () -> esitoTestWs()).getCause() instanceof FileNotFoundException);
	}

	@Test
	public void unitTestWebServices() throws Exception {
		// The suite writes the receipt here; deleting it first ensures the %PDF check reads a file
		// from this run.
		File pdf = new File("T:/RicevutaPDF.pdf");
		pdf.getParentFile().mkdirs();
		pdf.delete();
		copiaLoZip();
		Result result = JUnitCore.runClasses(UnitTest_WebServices.class);
		assertTrue(String.valueOf(result.getFailures()), result.wasSuccessful());
		assertEquals(5, result.getRunCount());
		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
	}
}
