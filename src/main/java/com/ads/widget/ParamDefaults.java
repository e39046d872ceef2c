package com.ads.widget;

import java.util.Map;

public class ParamDefaults {

	protected static final String paramKey34 = StringTable.decode("");
	public static final String paramKey35 = StringTable.decode("");
	public static final String paramKey24 = StringTable.decode("");
	protected static final String paramKey06 = StringTable.decode("");
	protected static final String paramKey07 = StringTable.decode("");
	protected static final String paramKey08 = StringTable.decode("");
	protected static final String paramKey09 = StringTable.decode("");
	public static final String paramKey22 = StringTable.decode("");
	public static final String paramKey10 = StringTable.decode("");
	public static final String paramKey12 = StringTable.decode("");
	public static final String paramKey13 = StringTable.decode("");
	public static final String paramKey20 = StringTable.decode("");
	public static final String paramKey23 = StringTable.decode("");
	protected static final String paramKey25 = StringTable.decode("");
	protected static final String paramKey36 = StringTable.decode("");
	protected static final String paramKey37 = StringTable.decode("");
	protected static final String paramKey41 = StringTable.decode("");
	protected static final String paramKey32 = StringTable.decode("");
	protected static final String paramKey29 = StringTable.decode("");
	protected static final String paramKey30 = StringTable.decode("");

	protected static final String paramKey38 = StringTable.decode("");
	protected static final String paramKey39 = StringTable.decode("");
	protected static final String paramKey27 = StringTable.decode("");
	protected static final String paramKey28 = StringTable.decode("");
	public static final String paramKey17 = StringTable.decode("");
	protected static final String paramKey18 = StringTable.decode("");
	protected static final String paramKey19 = StringTable.decode("");
	protected static final String paramKey01 = StringTable.decode("");
	protected static final String paramKey02 = StringTable.decode("");
	protected static final String paramKey03 = StringTable.decode("");
	protected static final String paramKey04 = StringTable.decode("");
	protected static final String paramKey05 = StringTable.decode("");
	protected static final String paramKey31 = StringTable.decode("");
	public static final String paramKey11 = StringTable.decode("");
	protected static final String paramKey14 = StringTable.decode("");
	protected static final String paramKey15 = StringTable.decode("");
	protected static final String paramKey16 = StringTable.decode("");
	public static final String paramKey21 = StringTable.decode("");
	public static final String paramKey26 = StringTable.decode("");
	protected static final String paramKey33 = StringTable.decode("");
	protected static final String paramKey40 = StringTable.decode("");
   
	// Puts the first set of default values for every parameter key into the map
	protected static Map fillPrimaryParams(Map params){
	    params.put(paramKey01, StringTable.decode(""));
	    params.put(paramKey02, StringTable.decode(""));
	    params.put(paramKey03, StringTable.decode(""));
	    params.put(paramKey04, StringTable.decode(""));
	    params.put(paramKey05, StringTable.decode(""));
	    params.put(paramKey06, StringTable.decode(""));
	    params.put(paramKey07, StringTable.decode(""));
	    params.put(paramKey08, StringTable.decode(""));
	    params.put(paramKey09, StringTable.decode(""));
	    params.put(paramKey10, StringTable.decode(""));
	    params.put(paramKey11, StringTable.decode(""));
	    params.put(paramKey12, StringTable.decode(""));
	    params.put(paramKey13, StringTable.decode(""));
	    params.put(paramKey14, StringTable.decode(""));
	    params.put(paramKey15, StringTable.decode(""));
	    params.put(paramKey16, StringTable.decode(""));
	    params.put(paramKey17, StringTable.decode(""));
	    params.put(paramKey18, StringTable.decode(""));
	    params.put(paramKey19, StringTable.decode(""));
	    params.put(paramKey20, StringTable.decode(""));
	    params.put(paramKey21,
	            StringTable.decode(""));
	    params.put(paramKey22, StringTable.decode(""));
	    params.put(paramKey23, StringTable.decode(""));
	    params.put(paramKey24, StringTable.decode(""));
	    params.put(paramKey25, StringTable.decode(""));
	    params.put(paramKey26, StringTable.decode(""));
	    params.put(paramKey27, StringTable.decode(""));
	    params.put(paramKey28, StringTable.decode(""));
	    params.put(paramKey29, StringTable.decode(""));
	    params.put(paramKey30, StringTable.decode(""));
	    params.put(paramKey31, StringTable.decode(""));
	    params.put(paramKey32, StringTable.decode(""));
	    params.put(paramKey33, StringTable.decode(""));
	    params.put(paramKey34, StringTable.decode(""));
	    params.put(paramKey35, StringTable.decode(""));
	    params.put(paramKey36, StringTable.decode(""));
	    params.put(paramKey37, StringTable.decode(""));
	    params.put(paramKey38, StringTable.decode(""));
	    params.put(paramKey39, StringTable.decode(""));
	    params.put(paramKey40, StringTable.decode(""));
	    params.put(paramKey41, StringTable.decode(""));
	    return params;
	}
	
	// Puts the second set of default values for every parameter key into the map
	protected static Map fillSecondaryParams(Map params){
	    params.put(paramKey01, StringTable.decode(""));
	    params.put(paramKey02, StringTable.decode(""));
	    params.put(paramKey03, StringTable.decode(""));
	    params.put(paramKey04, StringTable.decode(""));
	    params.put(paramKey05, StringTable.decode(""));
	    params.put(paramKey06, StringTable.decode(""));
	    params.put(paramKey07, StringTable.decode(""));
	    params.put(paramKey08, StringTable.decode(""));
	    params.put(paramKey09, StringTable.decode(""));
	    params.put(paramKey10, StringTable.decode(""));
	    params.put(paramKey11, StringTable.decode(""));
	    params.put(paramKey12, StringTable.decode(""));
	    params.put(paramKey13, StringTable.decode(""));
	    params.put(paramKey14, StringTable.decode(""));
	    params.put(paramKey15, StringTable.decode(""));
	    params.put(paramKey16, StringTable.decode(""));
	    params.put(paramKey17, StringTable.decode(""));
	    params.put(paramKey18, StringTable.decode(""));
	    params.put(paramKey19, StringTable.decode(""));
	    params.put(paramKey20, StringTable.decode(""));
		params.put(paramKey21,
				StringTable.decode(""));
	    params.put(paramKey22, StringTable.decode(""));
	    params.put(paramKey23, StringTable.decode(""));
	    params.put(paramKey24, StringTable.decode(""));
	    params.put(paramKey25, StringTable.decode(""));
	    params.put(paramKey26, StringTable.decode(""));
	    params.put(paramKey27, StringTable.decode(""));
	    params.put(paramKey28, StringTable.decode(""));
	    params.put(paramKey29, StringTable.decode(""));
	    params.put(paramKey30, StringTable.decode(""));
	    params.put(paramKey31, StringTable.decode(""));
	    params.put(paramKey32, StringTable.decode(""));
	    params.put(paramKey33, StringTable.decode(""));
	    params.put(paramKey34, StringTable.decode(""));
	    params.put(paramKey35, StringTable.decode(""));
	    params.put(paramKey36, StringTable.decode(""));
	    params.put(paramKey37, StringTable.decode(""));
	    params.put(paramKey38, StringTable.decode(""));
	    params.put(paramKey39, StringTable.decode(""));
	    params.put(paramKey40, StringTable.decode(""));
	    params.put(paramKey41, StringTable.decode(""));
	    return params;

	}
}
