-- 由Hibernate在建表(hbm2ddl create)后执行，每行一条语句
-- Oracle的wm_concat聚合函数（H2下的替代实现见 stubs/oracle/functions/WmConcat.java）
CREATE AGGREGATE WM_CONCAT FOR "oracle.functions.WmConcat"
-- 没有实体映射、但SQL中读取的表及列
create table edu_roll_studentInfo (RESOURCEID varchar2(32) primary key, CLASSID varchar2(32), CLASSESID varchar2(32), STUDENTSTATUS varchar2(10), ISDELETED number(10) default 0)
create table EDU_RECRUIT_ENROLLEEINFO (RESOURCEID varchar2(32) primary key, CLASSID varchar2(32), ISDELETED number(10) default 0)
create table edu_recruit_major (RESOURCEID varchar2(32) primary key, MAJORID varchar2(32), ISDELETED number(10) default 0)
create table edu_recruit_majorset (RESOURCEID varchar2(32) primary key, MAJORID varchar2(32), ISDELETED number(10) default 0)
create table edu_teach_plan (RESOURCEID varchar2(32) primary key, MAJORID varchar2(32), BRSCHOOLID varchar2(32), ISDELETED number(10) default 0)
create table edu_teach_guiplan (RESOURCEID varchar2(32) primary key, PLANID varchar2(32), GRADEID varchar2(32), ISDELETED number(10) default 0)
create table edu_roll_classes (RESOURCEID varchar2(32) primary key, MAJORID varchar2(32), CLASSESMASTERID varchar2(32), ISDELETED number(10) default 0)
-- 教学点：允许分班的与不允许分班的各一个
insert into HNJK_SYS_UNIT (RESOURCEID, ISDELETED, UNITCODE, UNITNAME, UNITSHORTNAME, UNITTYPE, ISALLOWCLASS) values ('UNIT_GZ', 0, 'GZ01', '广州教学点', '广州中心', 'brSchool', 'Y')
insert into HNJK_SYS_UNIT (RESOURCEID, ISDELETED, UNITCODE, UNITNAME, UNITSHORTNAME, UNITTYPE, ISALLOWCLASS) values ('UNIT_SZ', 0, 'SZ01', '深圳教学点', '深圳中心', 'brSchool', 'N')
-- 可登录的用户 admin / admin123（BCrypt）
insert into HNJK_SYS_USERS (RESOURCEID, ISDELETED, USERNAME, CNNAME, PASSWORD, UNITID, USERTYPE) values ('USER_ADMIN', 0, 'admin', '管理员', '$2a$10$dRvCLNDD7JfIb.xpmt6XJO5aRgqspCIj9.tBtKDBgiZITy0Vh6476', 'UNIT_GZ', 'edumanager')
-- 系统参数
insert into HNJK_SYS_CONFIGURATION (RESOURCEID, ISDELETED, PARAMCODE, PARAMVALUE) values ('CFG_UPLOAD_ACCEPT', 0, 'web.uploadfile.accept', 'doc|docx|xls|xlsx|pdf|jpg|png|rar|zip')
insert into HNJK_SYS_CONFIGURATION (RESOURCEID, ISDELETED, PARAMCODE, PARAMVALUE) values ('CFG_UPLOAD_SIZE', 0, 'web.uploadfile.filesize', '10485760')
insert into HNJK_SYS_CONFIGURATION (RESOURCEID, ISDELETED, PARAMCODE, PARAMVALUE) values ('CFG_UPLOAD_ROOTURL', 0, 'web.uploadfile.rooturl', '/upload/')
insert into HNJK_SYS_CONFIGURATION (RESOURCEID, ISDELETED, PARAMCODE, PARAMVALUE) values ('CFG_BRSCHOOL_TYPE', 0, 'orgunit.brschool.unittype', 'brSchool')
-- 数据字典：客户端浏览器、操作系统（按排序号匹配，先匹配者优先）
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, ISUSED, SHOWORDER) values ('DICT_BROWSER', 0, 'CodeClientBrowser', '客户端浏览器', 'Y', 1)
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_BROWSER_1', 0, 'CodeClientBrowser_MSIE', 'IE浏览器', 'MSIE', 'Y', 1, 'DICT_BROWSER')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_BROWSER_2', 0, 'CodeClientBrowser_Firefox', '火狐浏览器', 'Firefox', 'Y', 2, 'DICT_BROWSER')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_BROWSER_3', 0, 'CodeClientBrowser_Chrome', '谷歌浏览器', 'Chrome', 'Y', 3, 'DICT_BROWSER')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_BROWSER_4', 0, 'CodeClientBrowser_Safari', 'Safari浏览器', 'Safari', 'Y', 4, 'DICT_BROWSER')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, ISUSED, SHOWORDER) values ('DICT_OS', 0, 'CodeClientOs', '客户端操作系统', 'Y', 2)
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_OS_1', 0, 'CodeClientOs_Windows', 'Windows', 'Windows', 'Y', 1, 'DICT_OS')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_OS_2', 0, 'CodeClientOs_Mac', 'Mac OS', 'Mac OS', 'Y', 2, 'DICT_OS')
insert into HNJK_SYS_DICT (RESOURCEID, ISDELETED, DICTCODE, DICTNAME, DICTVALUE, ISUSED, SHOWORDER, PARENTID) values ('DICT_OS_3', 0, 'CodeClientOs_Linux', 'Linux', 'Linux', 'Y', 3, 'DICT_OS')
