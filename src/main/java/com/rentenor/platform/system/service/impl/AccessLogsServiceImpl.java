/*
 * Imports an Apache-style access log into the hnjk_sys_accesslogs table and queries the stored
 * rows. parseAndSaveAccessLogs memory-maps the file and cuts it into lines. parseAccessLogs turns
 * each line into an AccessLogs, filtering with testValidLog and naming the browser and OS from
 * cached dictionary entries, and the rows are batch-inserted over JDBC. findAccessLogsByCondition
 * builds a parameterised HQL query whose order clause must pass two regex checks, and
 * accessLogsDate lists the distinct days with native SQL.
 */
package com.rentenor.platform.system.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExDateUtils;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.foundation.utils.GUIDUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.platform.system.cache.CacheAppManager;
import com.rentenor.platform.system.model.AccessLogs;
import com.rentenor.platform.system.model.Dictionary;
import com.rentenor.platform.system.service.IAccessLogsService;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method runs in a transaction; findAccessLogsByCondition narrows this to read-only.
 */
@Transactional
@Service(value="accessLogsService")
public class AccessLogsServiceImpl extends BaseServiceImpl<AccessLogs> implements
		IAccessLogsService {

	/**
	 * Used for the JDBC batch inserts, which go around the Hibernate session.
	 */
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	
	/**
	 * Accepts one or more comma-separated identifiers, which may contain dots, e.g. "accessTime"
	 * or "t.url, serverStatus". "accessTime desc" fails because of the space, so no order clause
	 * is added.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("[A-Za-z_][\\w.]*(\\s*,\\s*[A-Za-z_][\\w.]*)*");
	
	/**
	 * Accepts asc or desc in any case, optionally repeated with commas, e.g. "DESC, asc".
	 */
	private static final Pattern ORDER_PATTERN = Pattern.compile("(?i)(asc|desc)(\\s*,\\s*(asc|desc))*");
	
	/**
	 * 描述:解析apache服务器日志
	 * @throws Exception 
	 *
	 */
	public void parseAndSaveAccessLogs(String fileName) throws Exception {
		// The row arrays built below must give their thirteen values in exactly this column order.
		String sql = "insert into hnjk_sys_accesslogs (RESOURCEID, IPADDRESS, USERNAME, ACCESSTIME, URL, PROTOCOL, " +
				"SERVERSTATUS, NETFLOW, RUNNINGTIME, CLIENTBROWSER, CLIENTOS, ISDELETED, VERSION) values " +
				"(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		List<Object[]> param = new ArrayList<Object[]>();
		//文件转换成内存映射
	     final long length = new File(fileName).length();

	     MappedByteBuffer in;
	     // The mapped buffer stays readable after try-with-resources closes the file, so parsing
	     // below reads from it; a single mapping cannot exceed Integer.MAX_VALUE bytes.
	     try (RandomAccessFile raf = new RandomAccessFile(fileName, "r")) {
	    	 in = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, length);
	     }

	     StringBuilder bf = new StringBuilder(4096);
	     int index = 0;
	     
	     GUIDUtils.init();
	     while (index <= length) {
	    	 // Each byte is cast to a char by itself. The extra pass at index == length feeds a
	    	 // newline so that the last line is parsed too.
	    	 char c = index < length ? (char) (in.get(index)) : '\n';// 末行无换行符时按行尾处理
	    	 index++;
	    	 // Both \r and \n end a line, so a \r\n pair also yields an empty line, which
	    	 // testValidLog rejects because it has no .html.
	    	 if(c=='\r' || c=='\n'){
	    		AccessLogs log =parseAccessLogs(bf.toString());
	 			if(log != null){
	 				// ISDELETED is 0 and VERSION 0L on every inserted row; the id comes from
	 				// GUIDUtils, initialised once before the loop.
	 				param.add(new Object[]{GUIDUtils.buildMd5GUID(false),log.getIpaddress(),log.getUsername(),
	 						log.getAccessTime(),log.getUrl(),log.getProtocol(),log.getServerStatus(),log.getNetFlow(),
	 						log.getRunningTime(),log.getClientBrowser(),log.getClientOs(),0,0L});
	 			}
	 			
	 			// Flushes when 10001 rows are pending, which bounds memory; rows left over are
	 			// written after the loop.
	 			if(param.size()>10000){
	 				baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().batchUpdate(sql, param);
	 				param.clear();
	 			}
	 			// Clears the buffer for the next line; the continue keeps the line break out of
	 			// it.
	 			bf.setLength(0);
	 			continue;
	    	 }
	    	 bf.append(c);
	     }
	     
	     // Writes the last partial batch, and nothing when no line was accepted.
	     if(param.size()>0){
				baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().batchUpdate(sql, param);
				param.clear();
			}
	}
	
	/**
	 * 描述:字符串解析成访问日志
	 * @param str
	 * @return
	 * @throws Exception
	 *
	 */
	private AccessLogs parseAccessLogs(String str) throws Exception {
		AccessLogs log = null;
		//1.过虑出合法的日志
		if(!testValidLog(str)) {
			return log;
		}
		//2.获取日志信息
		StringTokenizer stringTokenizer = new StringTokenizer(str, "$");
		Map<Integer,String> map = new HashMap<Integer,String>();
		int i = 1;
		String temp = null;
		// Fields are split on $, and only exactly eight fields are parsed. StringTokenizer skips
		// empty tokens, so "a$$b" gives two entries, not three.
		while (stringTokenizer.hasMoreTokens()) {
			temp = ExStringUtils.trimToEmpty(stringTokenizer.nextToken());
			map.put(i, temp);
			i++;
		}
		//3.解析日志
		if(null != map && map.size()==8) {
			// From here a non-numeric status or response time throws and ends the whole import. A
			// size of - is stored as 0, because every - in it becomes 0.
			log = new AccessLogs();
			// 客户端IP
			log.setIpaddress(map.get(1));
			// 客户端用户名 (RFC1413识别，“－”号代替)
			String username = ExStringUtils.trimToEmpty(map.get(2));
			// A - means the user is unknown, and username is then left unset.
			if(!"-".equals(username)) {
				log.setUsername(username);
			}
			// 访问时间
			//Apache(apache_log_format):[11/Nov/2008:19:30:06 -0600]
			log.setAccessTime(ExDateUtils.parseUSDate(map.get(3), "'['dd/MMM/yyyy:HH:mm:ss Z']'"));
			
			//说明:get请求可能存在参数，如：/xxx/yyy.html?params=zzz截取/xxx/yyy.html地址
			String[] res = map.get(4).split("\\ ");
			// A request such as GET /a/b.html?x=1 HTTP/1.1 splits into three parts; with any other
			// count, url and protocol stay unset.
			if(res!=null && res.length==3){
				// Cuts off the query string and then the fragment, so /a/b.html?x=1#top becomes
				// /a/b.html.
				String url = ExStringUtils.trimToEmpty(ExStringUtils.substringBefore(ExStringUtils.substringBefore(res[1], "?"), "#"));
				// testValidLog looked at the whole line, so a line whose .html is only in the
				// query or the referrer is dropped here.
				if(url.indexOf(".html")==-1) {
					return null;
				}
				// 访问路径
				log.setUrl(url);
				// 协议路径
				log.setProtocol(res[2]);
			}
			// 服务器状态码
			log.setServerStatus(Integer.parseInt(map.get(5)));
			// 网络流量
			log.setNetFlow(Long.parseLong(map.get(6).replace("-", "0")));
			// 响应时间
			log.setRunningTime(Double.parseDouble(map.get(7)));
			
			//提取浏览器及操作系统信息
			String bos = map.get(8);
			// The same user-agent text is matched against two dictionary groups, one for browsers
			// and one for operating systems.
			log.setClientBrowser(getClientBrowserOrOs(bos, "CodeClientBrowser"));
			log.setClientOs(getClientBrowserOrOs(bos, "CodeClientOs"));
			return log;
		}
		return log;
	}
	
	/**
	 * 描述:过滤掉访问日志
	 * @param str
	 * @return
	 *
	 */
	private boolean testValidLog(String str) {
		//1）排除GoogleBot
		//2）排除Yahoo! Slurp China
		//3）排除除.html的静态资源
		if(str.indexOf("Googlebot")>-1 || str.indexOf("Yahoo! Slurp China")>-1 
				|| str.indexOf(".html")==-1){
			return false;
		}
		return true;
	}
	
	/**
	 * 描述:获取浏览器及操作系统信息
	 * @param bos
	 * @param dictCode
	 * @return
	 *
	 */
	private String getClientBrowserOrOs(String bos,String dictCode){
		if(ExStringUtils.isNotEmpty(bos)){
			// Returns the first child value, in the cache's order, that appears in the agent text,
			// so an earlier entry wins when several match.
			List<Dictionary> list = CacheAppManager.getChildren(dictCode);
			for(Dictionary dict : list){
				if(bos.contains(dict.getDictValue())){
					return dict.getDictValue();
				}
			}
		}
		// Returned for empty agent text or when no dictionary value matches.
		return "OTHER";
	}

	/**
	 * 访问日志分页查询
	 * @param condition 查询条件
	 * @param objPage 分页
	 * @return
	 */
	@Transactional(readOnly=true)
	public Page findAccessLogsByCondition(Map<String, Object> condition,
			Page objPage) throws ServiceException {
		Map<String,Object> values = new HashMap<String,Object>(20);
		
		// The always-true 1=1 lets every filter start with and.
		String hql = " from "+AccessLogs.class.getSimpleName()+" where 1=1 ";
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);
		// A filter applies only when its key is present; soft-deleted rows are always left out.
		if(condition.containsKey("serverStatus")){
			hql += " and serverStatus =:serverStatus ";
			values.put("serverStatus", condition.get("serverStatus"));
		}
		try{
			// Bounds are yyyy-MM-dd HH:mm:ss strings and both are inclusive; a malformed one
			// becomes a ServiceException.
			if(condition.containsKey("accessStartTime")){
				hql += " and accessTime >=:accessStartTime ";
				values.put("accessStartTime", ExDateUtils.parseDate(condition.get("accessStartTime").toString(), "yyyy-MM-dd HH:mm:ss"));
			}
			if(condition.containsKey("accessEndTime")){
				hql += " and accessTime <=:accessEndTime ";
				values.put("accessEndTime", ExDateUtils.parseDate(condition.get("accessEndTime").toString(), "yyyy-MM-dd HH:mm:ss"));
			}
		}catch(ParseException e){
			throw new ServiceException(e);
		}
		
		// orderBy is appended only when it matches ORDER_BY_PATTERN, and the direction only when
		// it matches too; text that fails is dropped without an error.
		if(ExStringUtils.isNotEmpty(objPage.getOrderBy())
				&& ORDER_BY_PATTERN.matcher(objPage.getOrderBy().trim()).matches()){
			hql+= " order by "+objPage.getOrderBy().trim();
			if(ExStringUtils.isNotEmpty(objPage.getOrder())
					&& ORDER_PATTERN.matcher(objPage.getOrder().trim()).matches()){
				hql+= " "+objPage.getOrder().trim();
			}
		}
		
		return this.exGeneralHibernateDao.findByHql(objPage, hql, values);
	}

	/**
	 * 描述:查询访问日志涉及的日期
	 * @return
	 *
	 */
	public List<String> accessLogsDate() throws ServiceException {
		Session session = this.exGeneralHibernateDao.getSessionFactory().getCurrentSession();
		// to_char formats each access time as a yyyy-MM-dd string, and distinct removes the
		// repeats, so each day appears once.
		String sql =" select distinct  to_char(t.accesstime,'yyyy-MM-dd') accessdate from hnjk_sys_accesslogs t where t.isdeleted=0 ";
		SQLQuery query = session.createSQLQuery(sql);
		return query.list();
	}
}
