/*
 * Loads claim headers and their detail lines from a SQL Server database over JDBC and turns them
 * into Claim and ClaimLine objects. One shared instance holds a single connection, opened from
 * system properties, and four prepared detail queries, one per claim type. getInstance builds that
 * instance on first use and rebuilds it once its connection is closed. getClaims reads the header
 * rows, getClaimLines chooses a detail query by the type letter of each row, and getClaimLine maps
 * each detail row. Closing the connection through close also closes the four statements that
 * depend on it.
 */
package gov.va.ccrs.brengine.playground;

import gov.va.ccrs.brengine.claim.Claim;
import gov.va.ccrs.brengine.claim.ClaimLine;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ClaimFactory {

	/**
	 * Stays null until the first getInstance call, and is replaced there whenever its connection
	 * reports closed.
	 */
	protected static ClaimFactory factory = null;
	protected Connection connection;
	protected PreparedStatement getProfessionalClaimLines;
	protected PreparedStatement getInstitutionalClaimLines;
	protected PreparedStatement getPharmacyClaimLines;
	protected PreparedStatement getDentalClaimLines;

	/**
	 * Only getInstance calls this constructor; the driver class is loaded first so that
	 * DriverManager can resolve the SQL Server URL.
	 */
	private ClaimFactory() throws ClassNotFoundException, SQLException {
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		connection = DriverManager.getConnection(
				System.getProperty("ccrs.db.url"), System.getProperty("ccrs.db.user"), System.getProperty("ccrs.db.password"));
		// Each query aliases its own date and amount columns to service_date and charge_amt,
		// because getClaimLine reads those names for every type; the one parameter is the
		// claim_key.
		getInstitutionalClaimLines = connection.prepareStatement(
				"SELECT claim_key,procedure_key,claim_detail_key,row_id,service_date,charge_amt FROM F_INSTITUTIONAL_MEDICAL_CLAIM_DETAILS where claim_key = ?");
		getDentalClaimLines = connection.prepareStatement(
				"SELECT claim_key,procedure_key,claim_detail_key,row_id,date_of_service AS service_date,charged_amount AS charge_amt FROM F_DENTAL_CLAIM_DETAILS where claim_key = ?");
		getPharmacyClaimLines = connection.prepareStatement(
				"SELECT claim_key,NULL AS procedure_key,claim_detail_key,row_id,date_prescription_written,date_of_service AS service_date,product_id,quantity_dispensed,quantity_prescribed,net_amount_due AS charge_amt FROM F_PHARMACY_CLAIM_DETAILS where claim_key = ?");
		getProfessionalClaimLines = connection.prepareStatement(
				"SELECT claim_key,procedure_key,claim_detail_key,row_id,service_date_from AS service_date,service_date_to,charge_amt FROM F_PROFESSIONAL_MEDICAL_CLAIM_DETAILS where claim_key = ?");
	}

	public static ClaimFactory getInstance() throws SQLException {
		// A closed connection counts the same as no instance, so after close the next call opens a
		// fresh connection and prepares all four statements again.
		if (factory == null || factory.connection.isClosed()) {
			try {
				System.out.println("New ClaimFactory");
				factory = new ClaimFactory();
			} catch (ClassNotFoundException e) {
				// A missing driver class is rethrown as an SQLException that keeps only the
				// message, so callers deal with one exception type.
				throw new SQLException(e.getMessage());
			}
		}
		return factory;
	}

	public void close() throws SQLException {
		System.out.println("Closing Connection");
		this.connection.close();
	}

	public List<Claim> getClaims() throws SQLException {
		List<Claim> claims = new ArrayList<>();
		Statement stm = this.connection.createStatement();
		// Only headers with a null status and type 'I' are read, so every claim in this list goes
		// through the institutional branch of getClaimLines.
		ResultSet rs = stm.executeQuery("SELECT claim_key,status,claim_type FROM DIM_VA_CLAIM WHERE status IS NULL AND claim_type = 'I'; ");
		while (rs.next()) {
			claims.add(getClaimLines(rs));
		}
		stm.close();
		return claims;
	}

	/**
	 * Reads claim_key, claim_type and status from the row rs is on, so the caller must have moved
	 * it to a row. A null or empty claim_type throws at charAt.
	 */
	public Claim getClaimLines(ResultSet rs) throws SQLException {
		Long claimKey = rs.getLong("claim_key");
		char claimType = rs.getString("claim_type").charAt(0);
		String claimStatus = rs.getString("status");

		Claim claim = new Claim(claimKey);
		claim.setClaimStatus(claimStatus);
		claim.setClaimType(claimType);
		
		if(claimType == 'P') {
			this.getProfessionalClaimLines.setLong(1, claimKey);
			ResultSet claimLineResultSet = this.getProfessionalClaimLines.executeQuery();
			
			while (claimLineResultSet.next()) {
				claim.addClaimLine(getClaimLine(claimLineResultSet));
			}
			
			
		}else if(claimType == 'I') {
			this.getInstitutionalClaimLines.setLong(1, claimKey);
			ResultSet claimLineResultSet = this.getInstitutionalClaimLines.executeQuery();
			
			while (claimLineResultSet.next()) {
				claim.addClaimLine(getClaimLine(claimLineResultSet));
			}
			
		
		}else if(claimType == 'R') {
			this.getPharmacyClaimLines.setLong(1, claimKey);
			ResultSet claimLineResultSet = this.getPharmacyClaimLines.executeQuery();
			
			while (claimLineResultSet.next()) {
				claim.addClaimLine(getClaimLine(claimLineResultSet));
			}
			
			
		}else if(claimType == 'D') {
			this.getDentalClaimLines.setLong(1, claimKey);
			ResultSet claimLineResultSet = this.getDentalClaimLines.executeQuery();
			
			while (claimLineResultSet.next()) {
				claim.addClaimLine(getClaimLine(claimLineResultSet));
			}
			
		}  
		return claim;
	}
	
	/**
	 * getInt gives 0 for SQL NULL, so pharmacy lines, whose query selects NULL as procedure_key,
	 * get procKey 0. A null service_date throws at toLocalDate.
	 */
	public ClaimLine getClaimLine(ResultSet rs) throws SQLException{
		Long claimKey = rs.getLong("claim_key");
		Long claimDetailKey = rs.getLong("claim_detail_key");
		int procKey = rs.getInt("procedure_key");
		int rowId = rs.getInt("row_id");
		LocalDate serviceDate = rs.getDate("service_date").toLocalDate();
		BigDecimal chargeAmt = rs.getBigDecimal("charge_amt");
		ClaimLine claimLine = new ClaimLine(claimKey,claimDetailKey,rowId,serviceDate,chargeAmt,procKey);
		return claimLine;	
	}
	
}
