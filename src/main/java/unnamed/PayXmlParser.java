/*
 * Turns a payment server's XML reply into a PageResult carrying a ContactInfo, using a
 * namespace-aware SAX parse. parseResponse drives an XmlResponseHandler, which creates the result
 * when the root element opens, copies leaf text into result and payOrder as elements close, and
 * attaches payOrder at document end. Any parse error leaves a result with code -1, and the stream
 * is always closed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 支付服务器端XML消息解析类
 * 
 */
public final class PayXmlParser extends DefaultHandler {
	/**
	 * 解析字节输入流
	 */
	public static PageResult<ContactInfo> parseResponse(InputStream is) {
		// A null stream returns null without parsing.
		PageResult<ContactInfo> pageResult = null;

		if (is != null) {
			XmlResponseHandler xrh = new XmlResponseHandler();
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Namespace awareness is what fills localName, which every handler comparison
				// relies on.
				factory.setNamespaceAware(true);
				factory.newSAXParser()
						.parse(is, xrh);
				pageResult = xrh.result;
			} catch (Exception e) {
				// 根元素之前就出错时还没有结果对象
				if (xrh.result == null) {
					xrh.result = new PageResult<ContactInfo>();
				}
				// Also reached when retcode isn't an integer, since the parseInt exception passes
				// out of the parser.
				xrh.result.setCode(-1);
				pageResult = xrh.result;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}

		return pageResult;
	}

	/**
	 * XML响应处理
	 * 
	 */
	static final class XmlResponseHandler extends DefaultHandler {
		/**
		 * 解析结果
		 */
		public PageResult<ContactInfo> result = null;
		/**
		 * 用于处理SAX对字符的impl解析成多次调用的字符方法
		 */
		private StringBuilder buffer = new StringBuilder();
		/**
		 * 支付信息
		 */
		private ContactInfo payOrder;

		/**
		 * 开始文档
		 */
		@Override
		public final void startDocument() throws SAXException {
			super.startDocument();
		}

		/**
		 * 启动元素
		 */
		@Override
		public final void startElement(String namespaceURI, String localName,
				String qName, Attributes atts) throws SAXException {
			super.startElement(namespaceURI, localName, qName, atts);

			if ("root".equals(localName)) {
				result = new PageResult<ContactInfo>();
				payOrder = new ContactInfo();
			}
			// Cleared at every element start, so when an element ends the buffer holds only text
			// since its last child began; only leaf elements give clean values.
			buffer.setLength(0);
		}

		/**
		 * 字符
		 */
		@Override
		public final void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);

			// SAX may split one text node across several calls, so text is accumulated rather than
			// assigned.
			buffer.append(ch, start, length);
		}

		/**
		 * 终结元素
		 */
		@Override
		public final void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);

			// Each tag is copied into the ContactInfo field chosen in this chain, e.g. prepayid
			// goes to name and timestamp to zipCode; unknown tags are ignored.
			if (localName.equals("retcode")) {
				result.setCode(Integer.parseInt(buffer.toString()));
			} else if (localName.equals("retmsg")) {
				result.setExtra(buffer.toString());
			} else if (localName.equals("noncestr")) {
				payOrder.setAddress(buffer.toString());
			} else if (localName.equals("package")) {
				payOrder.setPhone(buffer.toString());
			} else if (localName.equals("prepayid")) {
				payOrder.setName(buffer.toString());
			} else if (localName.equals("sign")) {
				payOrder.setEmail(buffer.toString());
			} else if (localName.equals("timestamp")) {
				payOrder.setZipCode(buffer.toString());
			}
		}

		/**
		 * 结束文件
		 */
		@Override
		public final void endDocument() throws SAXException {
			super.endDocument();

			result.setData(payOrder);
		}
	}
}
