/*
 * Stand-in (stubs/): Oracle's WM_CONCAT aggregate for H2, which runs the project's Oracle SQL here.
 * import.sql registers it: CREATE AGGREGATE WM_CONCAT FOR "oracle.functions.WmConcat".
 * It joins the non-null values of the group with ",", as wm_concat(x) and wm_concat(x) over (order by x).
 */
package oracle.functions;

import java.sql.Types;

import org.h2.api.AggregateFunction;

/**
 * 将分组内非空的值用逗号连接
 */
public class WmConcat implements AggregateFunction {

	private StringBuilder result;

	@Override
	public int getType(int[] inputTypes) {
		return Types.VARCHAR;
	}

	@Override
	public void add(Object value) {
		if (value != null) {
			result = result == null ? new StringBuilder() : result.append(',');
			result.append(value);
		}
	}

	@Override
	public Object getResult() {
		return result == null ? null : result.toString();
	}
}
