<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/edu3/sysmanager/class" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>班级信息</title>
<script type="text/javascript">
	function saveClass(form) {
		fetch(form.action, {method: 'POST', body: new URLSearchParams(new FormData(form)), credentials: 'same-origin'})
			.then(function (r) { return r.json(); })
			.then(function (json) {
				alert(json.message.replace(/<[^>]+>/g, ''));
				if (json.statusCode == 200) { location.href = '${base}/list.html'; }
			});
		return false;
	}
</script>
</head>
<body>
	<h2>班级信息</h2>
	<form action="${base}/save.html" method="post" onsubmit="return saveClass(this)">
		<input type="hidden" name="resourceid" value="${classInfo.resourceid}" />
		<input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}" />
		<p>班级名称：<input type="text" name="className" value="<c:out value='${classInfo.className}'/>" required /></p>
		<p>状态：
			<select name="status">
				<option value="1" ${classInfo.status != '0' ? 'selected' : ''}>正常</option>
				<option value="0" ${classInfo.status == '0' ? 'selected' : ''}>停用</option>
			</select>
		</p>
		<p><button type="submit">保存</button> <a href="${base}/list.html">返回</a></p>
	</form>
</body>
</html>
