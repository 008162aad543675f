package com.jalnorex.zcommon.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UdpUtil {
	private int m_iServerPort; // 远程主机端口号
	private String m_sHostName; // 远程主机名称

	/**
	 * 构造方法
	 * @param hostName 远程主机名称
	 * @param serverPort 远程主机端口号
	 * @throws IOException 抛出异常
	 */
	public UdpUtil(String hostName, int serverPort) throws IOException {
		this.m_sHostName = hostName;
		this.m_iServerPort = serverPort;
	}
	
	/**
	 * 构造方法
	 * @param serverPort 远程主机端口号
	 */
	public UdpUtil(int serverPort) {
		// The host stays null here; InetAddress.getByName(null) resolves to the loopback address,
		// so send then targets this device.
		this.m_iServerPort = serverPort;
	}
	
	/**
	 * 发送消息
	 * @param message 需发送的消息内容
	 * @throws IOException 抛出异常
	 */
	public void send(String message) throws IOException {
		// The local socket is bound to the same port number it sends to, so send fails with a
		// socket exception while another socket holds that port.
		DatagramSocket client = new DatagramSocket(m_iServerPort);
		try {
			InetAddress receiveAddress = InetAddress.getByName(m_sHostName);
			byte buffer[] = message.getBytes();
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length,
					receiveAddress, m_iServerPort);
			client.send(packet);
		} finally {
			client.close();
		}
	}
	
	/**
	 * 发送消息多组
	 * @param message 需发送的消息内容
	 * @throws IOException 抛出异常
	 */
	public void sendByMulticast(String message) throws IOException {
		MulticastSocket socket = new MulticastSocket();
		try {
			InetAddress address = InetAddress.getByName("239.0.0.1");
			socket.joinGroup(address);
			byte buffer[] = message.getBytes();
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			packet.setAddress(address);
			packet.setPort(m_iServerPort);
			socket.send(packet);
		} finally {
			socket.close();
		}
	}
	
	/**
	 * 发送广播
	 * @param message 需发送的消息内容
	 * @throws IOException 抛出异常
	 */
	public void sendByBroadcast(String message) throws IOException {
		byte[] sendBuffer = null;
		sendBuffer = message.getBytes("utf-8");  
		DatagramSocket socket = new DatagramSocket();
		try {
			InetAddress address = InetAddress.getByName("255.255.255.255");
			// Broadcast always goes to port 9080 with UTF-8 bytes; the port given to the
			// constructor is not used here.
			DatagramPacket packet = new DatagramPacket(sendBuffer,sendBuffer.length,address,9080);
			socket.send(packet);
		} finally {
			socket.close();
		}
	}
}
