package com.zenvitro.compass;

// Computes the direction of the Kaaba from a position on the earth
public class QiblaDirectionCalculator {

	// position of the Kaaba in degrees
	private static final double KAABA_LATITUDE = 21.4225;
	private static final double KAABA_LONGITUDE = 39.8262;

	/**
	 * Returns the initial great-circle bearing from the given position to the Kaaba
	 * 
	 * @param latitude
	 *            latitude of the device in degrees (north positive)
	 * @param longitude
	 *            longitude of the device in degrees (east positive)
	 * @return the qibla in degrees clockwise from the true north, in [0, 360)
	 */
	public static double getQiblaDirectionFromNorth(double latitude, double longitude) {
		double lat1 = Math.toRadians(latitude);
		double lat2 = Math.toRadians(KAABA_LATITUDE);
		double deltaLng = Math.toRadians(KAABA_LONGITUDE - longitude);

		double y = Math.sin(deltaLng) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLng);

		// atan2 gives (-180, 180], it is folded into [0, 360)
		return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}
}
