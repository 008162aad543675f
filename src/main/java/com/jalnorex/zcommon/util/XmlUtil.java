/*
 * Converts between XML text, XML files and maps on Android. It provides a pull parser over a
 * string, a DOM round trip that writes a string to a file, a whole-file read back into a string,
 * and a serializer that turns a map into flat child elements. The methods are independent static
 * helpers and share no state.
 */
package com.jalnorex.zcommon.util;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
	
	/**
	 * 创建一个XML解析器
	 */
	public static XmlPullParser getParser(String xmlStr) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		StringReader reader = new StringReader(xmlStr);
		// The parser is returned before its first event; the caller drives it with next().
		parser.setInput(reader);
		return parser;
	}
	
	/**
	 * 字符串XML转XMl文件
	 */
	public static void StrToXmlFile(String xmlStr, String pathSource) throws ParserConfigurationException, IOException, SAXException, TransformerException {
		StringReader reader = new StringReader(xmlStr);
		InputSource inputSource = new InputSource(reader);
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		try {
			// 禁止加载外部实体
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持这些特性时保持默认设置
		}
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		Document document = docBuilder.parse(inputSource);
		Transformer former =TransformerFactory.newInstance().newTransformer();
		DOMSource domSource = new DOMSource(document);
		// The file is opened only after parsing succeeds, so malformed XML leaves any existing
		// file untouched; otherwise an existing file is overwritten.
		FileOutputStream out = new FileOutputStream(pathSource);
		try {
			former.transform(domSource, new StreamResult(out));
		} finally {
			out.close();
		}
	}
	
	/**
	 * XMl文件转字符串XML
	 */
	public static String XmlFileToStr(String filePath) throws IOException  {
		 FileInputStream in = new FileInputStream(new File(filePath));  
		 BufferedInputStream bis = new BufferedInputStream(in);  
		   
		 byte[] bytes = new byte[1024];  
		 int len ;  
		 StringBuffer sb = new StringBuffer();  
		 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		 try {
			 while ((len = bis.read(bytes)) != -1) 
		     {  
				 bos.write(bytes, 0, len);
			 }
		 } finally {
			 // Closing bis also closes the wrapped FileInputStream.
			 bis.close();
		 }
		 // Bytes are decoded with the platform default charset, whatever encoding the file
		 // declares.
		 String buffer = new String(bos.toByteArray());  
		 sb.append(buffer);  
		 return sb.toString();
	}
	
	/**
	 * map转字符串XML
	 */
	public static String ToXmlStr(Map map, String rootTagName) throws IOException  {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter stringWriter = new StringWriter();

		serializer.setOutput(stringWriter);
		serializer.startDocument("utf-8", true);
		 
		serializer.startTag("", rootTagName);       //根节点
 		// Keys must be Strings or the cast throws ClassCastException. Each key becomes a child
 		// element, in map iteration order, holding String.valueOf of its value, so a null value is
 		// written as the text "null". For a map of a to 1 with root "r", the body is
 		// <r><a>1</a></r>.
 		Iterator iter1 = map.keySet().iterator();   //迭代器
		while (iter1.hasNext()) {
			String key = (String) iter1.next();

			serializer.startTag("", key);
			serializer.text(String.valueOf(map.get(key)));
			serializer.endTag("", key);
		 }      
		 serializer.endTag("", rootTagName);
		 
		 serializer.endDocument();
		 return stringWriter.toString();
	}
}
