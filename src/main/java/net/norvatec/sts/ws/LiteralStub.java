package net.norvatec.sts.ws;

import java.beans.Introspector;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Base comune degli stub dei servizi: chiamate SOAP document/literal "wrapped"
 * con le credenziali HTTP Basic impostate sullo stub.
 */
public abstract class LiteralStub extends Stub {

	/**
	 * Namespace dell'elemento dell'operazione e dei tipi del servizio
	 */
	private final String namespace;

	/**
	 * @param endpointURL Indirizzo del servizio
	 * @param service Il locator che crea le chiamate
	 * @param namespace Namespace del servizio
	 */
	protected LiteralStub(URL endpointURL, Service service, String namespace) {
		// cachedEndpoint and service are inherited Axis Stub fields, read on every invoke.
		this.cachedEndpoint = endpointURL;
		this.service = service;
		this.namespace = namespace;
	}

	/**
	 * Invoca un'operazione. I parametri e il risultato sono elementi senza namespace;
	 * i bean hanno come tipo XML il nome della classe con l'iniziale minuscola.
	 *
	 * @param operation Nome dell'elemento dell'operazione
	 * @param names Nomi dei parametri
	 * @param types Classi dei parametri
	 * @param values Valori dei parametri
	 * @param returnName Nome dell'elemento del risultato
	 * @param returnType Classe del risultato
	 * @param beans Altri bean contenuti nel risultato
	 * @return Il risultato
	 * @throws RemoteException Errore di comunicazione o fault del servizio
	 */
	protected Object invoke(String operation, String[] names, Class<?>[] types, Object[] values,
			String returnName, Class<?> returnType, Class<?>... beans) throws RemoteException {
		Call call;
		try {
			// A new Call per invocation, because parameters and type mappings are added to the
			// Call each time and would pile up on a reused one.
			call = (Call) service.createCall();
		} catch (ServiceException e) {
			// Wrapped so that the service interfaces can keep throwing only RemoteException.
			throw new RemoteException(e.getMessage(), e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		call.setUsername(cachedUsername);
		call.setPassword(cachedPassword);
		call.setOperationStyle(Style.WRAPPED);
		call.setOperationUse(Use.LITERAL);
		// Prima di registrare i bean, altrimenti non si trova il loro serializzatore
		call.setEncodingStyle(null);
		// No xsi:type attributes: in literal use the types come from the schema, not from the
		// message.
		call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
		call.setOperationName(new QName(namespace, operation));
		// Nested beans are registered first, because no parameter of their own would register
		// them.
		for ( Class<?> bean : beans )
			xmlType(call, bean);
		// names, types and values share one index, so values must be at least as long as names.
		for ( int i = 0; i < names.length; ++i )
			call.addParameter(new QName("", names[i]), xmlType(call, types[i]), types[i], ParameterMode.IN);
		call.setReturnType(xmlType(call, returnType), returnType);
		call.setReturnQName(new QName("", returnName));
		return call.invoke(values);
	}

	/**
	 * Tipo XML di una classe; un bean viene registrato sulla chiamata.
	 */
	private QName xmlType(Call call, Class<?> type) {
		if ( type == String.class )
			return XMLType.XSD_STRING;
		// byte[] travels as base64 text inside the envelope.
		if ( type == byte[].class )
			return XMLType.XSD_BASE64;
		// For example, class DatiInput becomes type {namespace}datiInput.
		QName qname = new QName(namespace, Introspector.decapitalize(type.getSimpleName()));
		// Registered on this Call only, so each invocation starts from no mappings.
		call.registerTypeMapping(type, qname, BeanSerializerFactory.class, BeanDeserializerFactory.class);
		return qname;
	}
}
