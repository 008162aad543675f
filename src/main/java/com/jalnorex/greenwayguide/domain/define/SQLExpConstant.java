/*
 * Filter expressions for map queries; the default one matches every record whose id is positive.
 */
package com.jalnorex.greenwayguide.domain.define;

public class SQLExpConstant
{
    public static final String DEFAULT_QUERY_BY_EXP = "id>0";
    public static final String QUERY_GRAPHS_BY_EXP = "minor = 5";
    public static final String QUERY_GRAPHS_MC_BY_EXP = "glmajor = 0";
}
