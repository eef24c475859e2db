/*
 * Spring Data repository that loads Claim rows by ETL batch id, with institutional lines,
 * professional lines or no lines fetched.
 */
package gov.va.ccrs.brengine.claimdomain;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ClaimDao extends JpaRepository<Claim, Long>
{

  /**
   * This is an inner join fetch, so claims in the batch that have no institutional lines are left
   * out of the result.
   */
  @Query("select c from Claim c join fetch c.instClaimLines cl where c.batchId = :batchId")
  List<Claim> fetchInstituional(@Param("batchId") String batchId);
  
  @Query("select c from Claim c join fetch c.profClaimLines cl where c.batchId = :batchId")
  List<Claim> fetchProfessional(@Param("batchId") String batchId);
  
  @Query("from Claim c where c.batchId = :batchId")
  List<Claim> fetchClaimsOnly(@Param("batchId") String batchId);

  long count();
}
