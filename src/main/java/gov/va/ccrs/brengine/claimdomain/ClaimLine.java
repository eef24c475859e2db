/*
 * Holds the columns shared by both claim line tables: the claim_detail_key id, the charge amount
 * and the claim_key link to the parent Claim.
 */
package gov.va.ccrs.brengine.claimdomain;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * As a mapped superclass it has no table of its own, and each entity subclass maps these fields
 * into its own table.
 */
@MappedSuperclass
public class ClaimLine
{
  @Id
  @Column(name="claim_detail_key")
  private long id;
  private BigDecimal chargeAmt;
  @ManyToOne
  @JoinColumn(name="claim_key")
  private Claim claim;
  
  public BigDecimal chargeAmt()
  {
    return chargeAmt;
  }
  
  public Claim claim()
  {
    return claim;
  }
      
  @Override
  public String toString()
  {
    return new StringBuilder("InstitutionalClaimLine ")
                 .append("[id=").append(id)
                 .append(", chargeAmt=").append(chargeAmt)
                 .append("]")
                 .toString();
  }
}
