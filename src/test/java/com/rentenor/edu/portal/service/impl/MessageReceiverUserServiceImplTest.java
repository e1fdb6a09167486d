/*
 * Checks the message-receiver-user queries by inserting rows with plain JDBC into three linked
 * tables and then filtering by user, title, read status and send date. The receive helper chains
 * the rows: a message, then a receiver row pointing at it, then a receiver-user row pointing at
 * the receiver. Each result can therefore be walked back to its message title. The test builds the
 * data for two users so that the user filter is checked along with the others.
 */
package com.rentenor.edu.portal.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.portal.model.MessageReceiverUser;
import com.rentenor.edu.portal.service.IMessageReceiverUserService;

import java.sql.Timestamp;
import java.util.*;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息接收人员Service：按接收人、阅读状态、标题、发送日期查询（在回滚的测试事务中，以便读取标题）
 */
public class MessageReceiverUserServiceImplTest extends AbstractContextTest {

	@Autowired
	private IMessageReceiverUserService messageReceiverUserService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	/**
	 * Inserts one row with a fresh 32-character hex id (a UUID without dashes) and ISDELETED 0,
	 * and returns that id. The columns argument must name exactly three columns, matching v1, v2
	 * and v3 in order.
	 */
	private String row(String table, String columns, Object v1, Object v2, Object v3) {
		String id = UUID.randomUUID().toString().replace("-", "");
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("insert into " + table + " (RESOURCEID, ISDELETED, " + columns + ") values (?,0,?,?,?)", id, v1, v2, v3);
		return id;
	}

	private void receive(String user, String title, String day, String readStatus) {
		String msg = row("EDU_PORTAL_MESSAGE", "MSGTITLE, SENDTIME, MSGTYPE", title, Timestamp.valueOf(day + " 10:00:00"), null);
		String receiver = row("EDU_PORTAL_RECEIVER", "MSGID, RECEIVETYPE, GRADES", msg, "user", null);
		row("EDU_PORTAL_RECEIVERUSER", "MSGRECEIVERID, RECEIVERUSERID, READSTATUS", receiver, user, readStatus);
	}

	private static String titles(List<?> list) {
		String s = "";
		for (Object o : list) {
			s += ((MessageReceiverUser) o).getMessageReceiver().getMessage().getMsgTitle() + ";";
		}
		return s;
	}

	@Test
	@Transactional
	public void findByCondition() {
		// The user id passed to receive is the new row's RESOURCEID, not the random username.
		String user = row("HNJK_SYS_USERS", "USERNAME, CNNAME, USERTYPE", UUID.randomUUID().toString(), null, null);
		receive(user, "考试通知 A", "2030-05-10", "1");
		receive(user, "考试通知 B", "2030-05-20", "0");
		receive(user, "放假安排", "2030-05-15", "0");
		// Goes to a second user, so "考试通知 C" must stay out of every count below.
		receive(row("HNJK_SYS_USERS", "USERNAME, CNNAME, USERTYPE", UUID.randomUUID().toString(), null, null), "考试通知 C", "2030-05-12", "0");
		Map<String, Object> condition = new HashMap<>();
		condition.put("userId", user);
		condition.put("msgTitle", "考试通知");
		Page page = new Page();
		page.setOrderBy("readStatus");
		page.setOrder("asc");
		// The title filter matches "考试通知 A" and "考试通知 B" for this user, so the total is 2.
		assertEquals(2, messageReceiverUserService.findByCondition(condition, page).getTotalCount());
		condition.put("readStatus", "0");
		// Adding readStatus "0" drops A, whose status is "1", leaving only B.
		assertEquals(1, messageReceiverUserService.findByCondition(condition, page).getTotalCount());
		condition.remove("msgTitle");
		condition.put("startDate", "2030-05-12");
		condition.put("endDate", "2030-05-20");
		// With no title filter, the unread messages sent from 05-12 to 05-20 are B (05-20 10:00)
		// and 放假安排 (05-15). The end date therefore covers that whole day, and the expected order
		// puts the later send time first.
		assertEquals("考试通知 B;放假安排;", titles(messageReceiverUserService.findByCondition(condition)));
	}
}
