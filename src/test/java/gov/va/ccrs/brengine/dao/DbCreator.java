/*
 * Starts the ut-profile test context, and the class-level @Sql runs only the table-creation script
 * before the empty test method, loading no data and asserting nothing.
 */
package gov.va.ccrs.brengine.dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment=SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql({ "/sql/create_tables_h2.sql" })
public class DbCreator
{
	@Test
	public void dummy()
	{
		
	}
}
