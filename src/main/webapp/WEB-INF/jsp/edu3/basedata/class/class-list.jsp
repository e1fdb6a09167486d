<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/edu3/sysmanager/class" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>班级管理</title>
<script type="text/javascript">
	function deleteClass(id) {
		if (confirm('确定要删除该班级？')) {
			fetch('${base}/delete2.html?resourceid=' + encodeURIComponent(id), {credentials: 'same-origin'})
				.then(function (r) { return r.json(); })
				.then(function (json) { alert(new DOMParser().parseFromString(json.message, 'text/html').body.textContent); location.reload(); });
		}
	}
</script>
</head>
<body>
	<h2>班级管理</h2>
	<form action="${base}/list.html" method="get">
		班级名称：<input type="text" name="className" value="<c:out value='${condition.className}'/>" />
		<button type="submit">查询</button>
		<a href="${base}/edit.html">新增班级</a>
	</form>
	<table border="1" cellpadding="4">
		<tr><th>班级名称</th><th>状态</th><th>操作</th></tr>
		<c:forEach items="${classList.result}" var="classInfo">
			<tr>
				<td><c:out value="${classInfo.className}" /></td>
				<td>${classInfo.status == '1' ? '正常' : '停用'}</td>
				<td>
					<a href="${base}/edit.html?resourceid=${classInfo.resourceid}">修改</a>
					<a href="javascript:deleteClass('${classInfo.resourceid}')">删除</a>
				</td>
			</tr>
		</c:forEach>
	</table>
	<c:url var="pageUrl" value="/edu3/sysmanager/class/list.html"><c:param name="className" value="${condition.className}" /></c:url>
	共 ${classList.totalCount} 条，第 ${classList.pageNum}/${classList.totalPages} 页
	<c:if test="${classList.pageNum > 1}"><a href="${pageUrl}&pageNum=${classList.pageNum - 1}">上一页</a></c:if>
	<c:if test="${classList.pageNum < classList.totalPages}"><a href="${pageUrl}&pageNum=${classList.pageNum + 1}">下一页</a></c:if>
</body>
</html>
