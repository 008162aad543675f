package com.jalnorex.zcommon.util;

import com.jalnorex.zcommon.struct.Dot;

public class GisUtil {
	/**
	 * These are shared across all calls. A value of 1 means not yet computed, so getCenterDot and
	 * isInVerticalAxis compute them only then. isInRect always recomputes them first.
	 */
	private static double A = 1;
	private static double B = 1;

	/**
	 * 获得经过两点的斜率
	 *
	 *            起点坐标
	 *            终点坐标
	 * @return 斜率
	 */
	private static double getA(Dot pDotA, Dot pDotB) {
		// The line through the two points must not pass through the origin.
		return (pDotA.getY() - pDotB.getY())
				/ (pDotA.getX() * pDotB.getY() - pDotB.getX() * pDotA.getY());
	}

	/**
	 * 获得直线的截距
	 *
	 *            起点坐标
	 *            终点坐标
	 * @return 截距
	 */
	private static double getB(Dot pDotA, Dot pDotB) {
		return (pDotB.getX() - pDotA.getX())
				/ (pDotA.getX() * pDotB.getY() - pDotB.getX() * pDotA.getY());
	}

	/**
	 * 点到直线的最短距离的判断 点(x0,y0) 到直线Ax+By+C=0 的距离为: d = (Ax0+By0+C) / √(A2+B2) (其中a≠0,b≠0)
	 *
	 * @param pDot 坐标点
	 * @param pA   参数
	 * @param pB   参数
	 * @param pC   参数
	 * @return 距离
	 */
	private static double getShortestDistance(Dot pDot, double pA, double pB,
			double pC) {
		double dDivisor = 0.0;
		double dReVal = 0.0;
		dDivisor = Math.sqrt(Math.pow(pA, 2) + Math.pow(pB, 2));
		// The result is signed, and its sign shows which side of the line the point is on. A and B
		// must not both be 0.
		dReVal = (pA * pDot.getX() + pB * pDot.getY() + pC) / dDivisor;
		return dReVal;
	}

	/**
	 * 获得通过两点的圆心点
	 *
	 *            第一个点
	 *            第二哥点
	 * @return 圆心点
	 */
	private static Dot getCenterDot(Dot pDotA, Dot pDotB) {
		double dCenterX = 0.0;
		double dCenterY = 0.0;
		A = A == 1 ? getA(pDotA, pDotB) : A;
		B = B == 1 ? getB(pDotA, pDotB) : B;

		dCenterY = (A
				* (Math.pow(pDotA.getX(), 2) + Math.pow(pDotA.getY(), 2)
						- Math.pow(pDotB.getX(), 2) - Math.pow(pDotB.getY(), 2)) - 2 * (pDotB
				.getX() - pDotA.getX()))
				/ (2 * (A * pDotA.getY() - A * pDotB.getY() - B * pDotA.getX() + B
						* pDotB.getX()));
		// Solves A x + B y + 1 = 0 for x, which needs A to be non-zero.
		dCenterX = -(B * dCenterY + 1) / A;

		Dot dotReceived = new Dot();
		dotReceived.setX(dCenterX);
		dotReceived.setY(dCenterY);
		return dotReceived;

	}

	/**
	 * 点是否在两点构成的线的垂线上
	 *
	 * @param pDotA
	 *            第一个点
	 * @param pDotB
	 *            第二哥点
	 * @param pDotPoint
	 *            要判断的点
	 * @param pTolerance
	 *            容差
	 * @return
	 */
	private static boolean isInVerticalAxis(Dot pDotA, Dot pDotB,
			Dot pDotPoint, int pTolerance) {
		A = A == 1 ? getA(pDotA, pDotB) : A;
		B = B == 1 ? getB(pDotA, pDotB) : B;
		// The line is taken as A x + B y + 1 = 0, with C fixed at 1.
		return Math.abs(getShortestDistance(pDotPoint, A, B, 1)) <= pTolerance;
	}

	/**
	 * 点是否在经过两点的圆心的水平线上
	 *
	 * @param pDotA
	 *            第一个点
	 * @param pDotB
	 *            第二哥点
	 * @param pDotPoint
	 *            要判断的点
	 * @param pTolerance
	 *            容差
	 * @return
	 */
	private static boolean isInHorizontalAxis(Dot pDotA, Dot pDotB,
			Dot pDotPoint, int pTolerance) {
		Dot dotCenter = getCenterDot(pDotA, pDotB);
		// The coefficients (B, -A) give a line perpendicular to A x + B y + C = 0, and c makes it
		// pass through the centre.
		double a = B;
		double b = -A;
		double c = A * dotCenter.getY() - B * dotCenter.getX();
		return Math.abs(getShortestDistance(pDotPoint, a, b, c)) <= pTolerance;
	}

	/**
	 * 点是否在经过两点组成的矩形内
	 *
	 * @param pDotA
	 *            第一个点
	 * @param pDotB
	 *            第二个点
	 * @param pDotPoint
	 *            要判断的点
	 * @param pTolerance
	 *            容差
	 * @return
	 */
	private static boolean isInRect(Dot pDotA, Dot pDotB, Dot pDotPoint,
			int pTolerance) {
		// Recomputed for each pair so both helpers use this pair's values and not those left over
		// from an earlier call.
		A = getA(pDotA, pDotB);
		B = getB(pDotA, pDotB);
		return isInVerticalAxis(pDotA, pDotB, pDotPoint, pTolerance)
				&& isInHorizontalAxis(pDotA, pDotB, pDotPoint, pTolerance);
	}

	/**
	 * 获得两点之间的距离
	 *
	 * @param pDotA
	 * @param pDotB
	 * @return
	 */
	private static double get2DotDistance(Dot pDotA, Dot pDotB) {
		return Math.sqrt(Math.pow(pDotA.getX() - pDotB.getX(), 2)
				+ Math.pow(pDotA.getY() - pDotB.getY(), 2));
	}

	/**
	 * 点是否在经过两点组成的直径所在的圆内
	 *
	 * @param pDotA
	 *            圆的直径的点
	 * @param pDotB
	 *            圆的直径的点
	 * @param pDotPoint
	 *            要判断的点
	 * @param r
	 *            圆的半径
	 * @return
	 */
	private static boolean isInCircle(Dot pDotA, Dot pDotB, Dot pDotPoint, int r) {
		// True when the point lies within r of either end point.
		return get2DotDistance(pDotA, pDotPoint) <= r
				|| get2DotDistance(pDotB, pDotPoint) <= r;
	}

	/**
	 * 判断点是否在经过两点的线的区域内
	 *
	 * @param pDotA
	 *            第一个点
	 * @param pDotB
	 *            第二个点
	 * @param pDotPoint
	 *            要判断的点
	 * @param pTolerance
	 *            容差
	 * @return
	 */
	public static boolean isInRegion(Dot pDotA, Dot pDotB, Dot pDotPoint,
			int pTolerance) {
		return isInRect(pDotA, pDotB, pDotPoint, pTolerance)
				|| isInCircle(pDotA, pDotB, pDotPoint, pTolerance);
	}

	/**
	 * 判断点是否在某点的一定半径的圆内
	 *
	 * @param pDotA
	 *            一个点
	 * @param pDotPoint
	 *            要判断的点
	 * @param pTolerance
	 *            容差
	 * @return
	 */
	public static boolean isInCircle(Dot pDotA, Dot pDotPoint, int pTolerance) {
		// The boundary is inclusive: a distance equal to the tolerance counts as inside.
		return get2DotDistance(pDotA, pDotPoint) <= pTolerance;
	}
}
