/*
 * Tests read tracking, where a read is recorded as an EDU_PORTAL_MESSAGESTAT row that links a
 * message id to a reader id. The read helper inserts a message with a send time plus one such row.
 * The tests then ask whether a reader read a given message and which message ids they read.
 */
package com.rentenor.edu.portal.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.portal.service.IMessageStatService;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 消息阅读情况Service：消息是否已被某人阅读、某人已阅读的消息（按发送时间倒序）
 */
public class MessageStatServiceImplTest extends AbstractContextTest {

	@Autowired
	private IMessageStatService messageStatService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	/**
	 * A random reader id for each test instance, so rows left by other runs never match.
	 */
	private final String reader = UUID.randomUUID().toString();

	/**
	 * 保存一条消息及其阅读记录，返回消息ID
	 */
	private String read(String day, String readerId) {
		// The first 32 characters of a dashed UUID. The same value is used as the message id, the
		// stat row id and its MSGID.
		String msg = UUID.randomUUID().toString().substring(0, 32);
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("insert into EDU_PORTAL_MESSAGE (RESOURCEID, ISDELETED, SENDTIME) values (?,0,?)", msg, Timestamp.valueOf(day + " 08:00:00"));
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("insert into EDU_PORTAL_MESSAGESTAT (RESOURCEID, ISDELETED, MSGID, RECEIVERID) values (?,0,?,?)", msg, msg, readerId);
		return msg;
	}

	@Test
	public void isMessageReaded() {
		assertTrue(messageStatService.isMessageReaded(read("2030-01-01", reader), reader));
		// This message was read only by "other", so it must report unread for reader.
		assertFalse(messageStatService.isMessageReaded(read("2030-01-02", "other"), reader));
	}

	@Test
	public void getIsReadMsgIds() {
		String older = read("2030-01-01", reader), newer = read("2030-03-01", reader);
		read("2030-02-01", "other");
		// Reader's messages must come newest first by send time. The 02-01 message read by "other"
		// must not appear.
		assertEquals(Arrays.asList(newer, older), messageStatService.getIsReadMsgIds(reader));
	}
}
